package unnamed

import android.app.Application

/** The running application, set in MyApp.onCreate. */
object ApplicationRef {
    @JvmField
    var app: Application? = null
}
