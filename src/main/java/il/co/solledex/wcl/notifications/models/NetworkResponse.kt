package il.co.solledex.wcl.notifications.models

/**
 * Reply of the push registration API: `{"result":"success"}`, optionally with a `message`.
 */
class NetworkResponse {
    var result: String? = null
    var message: String? = null

    val isSuccess: Boolean
        get() = result == "success"
}
