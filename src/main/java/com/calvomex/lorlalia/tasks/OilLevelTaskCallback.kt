package com.calvomex.lorlalia.tasks

/** Hears an OilLevelTask: when it starts, its result (success false when the request failed), and its cancelling. */
interface OilLevelTaskCallback<T> {
    fun onPreExecute()

    fun onPostExecute(success: Boolean, t: T?)

    fun onCancelled()
}
