package common

/**
 * Advertising id for the uploaded device section. Android has no IDFA; the value stays empty
 * unless the app sets one.
 */
class IdfaProvider private constructor() {
    @Volatile
    private var idfa: String = ""

    fun getIdfa(): String = idfa

    fun setIdfa(value: String?) {
        idfa = value ?: ""
    }

    companion object {
        @JvmStatic
        val instance: IdfaProvider by lazy { IdfaProvider() }
    }
}
