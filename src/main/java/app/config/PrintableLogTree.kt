package app.config

import O5609cOcccc.A0oo760oAoo_2

/**
 * 按开关决定是否输出日志
 */
internal class PrintableLogTree(var printable: Boolean, var writeable: Boolean) : A0oo760oAoo_2.A0oo42oooA_2() {

    override fun A7jjj591jjA(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (printable) {
            super.A7jjj591jjA(priority, tag, message, t)
        }
    }

    // 写入日志，空实现
    fun writeLog(priority: Int, tag: String?, message: String?, t: Throwable?) {
    }

}
