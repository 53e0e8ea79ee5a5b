/*
 * Groups integer event codes as compile-time constants, each equal to the number in its name; uses
 * are inlined as literals, so callers need recompiling after a change.
 */
package app.alnolix

/**
 * 数字事件编码常量定义
 */
object EventCodes {
    // 事件编码（1010-1042）
    const val EVENT_1010 = 1010
    const val EVENT_1011 = 1011
    const val EVENT_1012 = 1012
    const val EVENT_1013 = 1013
    const val EVENT_1014 = 1014
    const val EVENT_1015 = 1015
    /**
     * Numbering jumps from 1015 to 1020, and later gaps follow, so not every number within a block
     * is a defined code.
     */
    const val EVENT_1020 = 1020
    const val EVENT_1021 = 1021
    const val EVENT_1022 = 1022
    const val EVENT_1023 = 1023
    const val EVENT_1024 = 1024
    const val EVENT_1025 = 1025
    const val EVENT_1026 = 1026
    const val EVENT_1030 = 1030
    const val EVENT_1031 = 1031
    const val EVENT_1040 = 1040
    const val EVENT_1041 = 1041
    const val EVENT_1042 = 1042
    
    // 事件编码（2000-2006, 2100）
    const val EVENT_2000 = 2000
    const val EVENT_2001 = 2001
    const val EVENT_2002 = 2002
    const val EVENT_2003 = 2003
    const val EVENT_2004 = 2004
    const val EVENT_2005 = 2005
    const val EVENT_2006 = 2006
    const val EVENT_2100 = 2100
}
