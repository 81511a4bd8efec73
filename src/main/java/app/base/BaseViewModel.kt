package app.base

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import bc.CompositeDisposable
import logging.Logger
import k8.ErrorReporter
import org.json.JSONObject
import pe.HttpResponse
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
        ErrorReporter()
    }

    val loading = ObservableBoolean(false)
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
    fun parseErrorMessage(response: HttpResponse) : String? {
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

    fun setLoading(isLoading: Boolean) {
        this.loading.set(isLoading)
    }

    fun setView(_view : N) {
        this.view = WeakReference<N>(_view)
    }

    /**
     * True only for non-null strings of at least three characters, since null maps to -1.
     */
    fun hasMinimumLength(value: String?) : Boolean = (value?.length ?: -1) >= 3
}
