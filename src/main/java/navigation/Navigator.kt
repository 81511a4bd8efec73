/*
 * Static helpers for moving between screens: replaceFragment swaps the fragment in R.id.container,
 * optionally adding the change to the back stack, and showHelp passes a URL to BrowserLauncher.
 */
package navigation

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import browser.BrowserLauncher
import logging.Logger
import me.id.auth.R

/**
 * Screen changes shared by the activities: a fragment in the R.id.container host, or a help page
 * in the browser.
 */
object Navigator {
    @JvmStatic
    fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, TAG: String?, addToBackStack: Boolean) {
        // Any failure, such as committing after state is saved, is logged and swallowed.
        try {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            // Replace removes any fragment the container holds now, and tags the new one so it can
            // be found later with findFragmentByTag.
            fragmentTransaction.replace(R.id.container, fragment, TAG)
            if (addToBackStack) {
                // TAG doubles as the back stack entry name.
                fragmentTransaction.addToBackStack(TAG).commit()
            } else {
                // commit is asynchronous; the swap takes place on a later pass of the main thread,
                // not before this method returns.
                fragmentTransaction.commit()
            }
        } catch (e: Exception) {
            // Only the fragment's class name is logged, and the caller gets no sign that the swap
            // failed.
            Logger.e(e, "error replacing fragment name: %s", fragment.javaClass.simpleName)
        }
    }

    @JvmStatic
    fun showHelp(activity: Activity, url: String?) {
        // The URL is passed on as it is, null included.
        BrowserLauncher.open(activity, url)
    }
}
