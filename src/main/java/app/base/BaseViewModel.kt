package app.base

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import com.google.gson.Gson
import org.json.JSONObject
import okhttp3.ResponseBody
import java.lang.ref.WeakReference

/**
 * Base class for view models
 */
abstract class BaseViewModel<N>() : ViewModel() {
    /**
     * Held weakly so the view model, which outlives its views, does not keep one alive.
     */
    private var view : WeakReference<N>? = null

    init {
        Gson()
    }

    @JvmField
    val mIsLoading = ObservableBoolean(false)
    /**
     * Set from the "dark_theme" preference by BaseActivity.applyPreferenceSettings; the bindings
     * pick their colours from it.
     */
    @JvmField
    val isDarkTheme = ObservableBoolean(false)
    /**
     * Set from the "date_added_option" preference by BaseActivity.applyPreferenceSettings.
     */
    @JvmField
    val isDateAddedOption = ObservableBoolean(false)
    var empty = ObservableBoolean(false)
    var failed = ObservableBoolean(false)
    /**
     * A container for disposables, disposed when the view model is cleared.
     */
    val disposables = CompositeDisposable()

    /**
     * Returns the response's "message" field. If the JSON cannot be parsed or the field is
     * missing, returns the exception's message instead, which may be null.
     */
    fun getError(response: ResponseBody) : String? {
        val errorMsg : String?
        try {
            val json = JSONObject(response.string())
            errorMsg = json.getString("message")
        } catch (exe: Exception) {
            Logger.d(exe, "error parsing JSON")
            return exe.message
        }

        return errorMsg
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun getView() : N? {
        return this.view?.get()
    }

    fun getNavigator() : N? = getView()

    fun setLoading(isLoading: Boolean) {
        this.mIsLoading.set(isLoading)
    }

    fun attachView(_view : N) {
        this.view = WeakReference<N>(_view)
    }

    /**
     * True only for non-null strings of at least three characters, since null maps to -1.
     */
    fun hasMinLength(value: String?) : Boolean = (value?.length ?: -1) >= 3
}
