/*
 * A loading, success or error result; loading is one shared object, so isLoading checks identity
 * and loading() fits any type.
 */
package dev.ixtetec.unlib.model

sealed class State<out T> {
    private object Loading : State<Nothing>()
    class Success<T>(val data: T) : State<T>()
    class Error(val message: String) : State<Nothing>()

    fun isLoading() = this === Loading
    fun isFailed() = this is Error
    fun isSuccessful() = this is Success

    companion object {
        fun <T> loading(): State<T> = Loading
    }
}
