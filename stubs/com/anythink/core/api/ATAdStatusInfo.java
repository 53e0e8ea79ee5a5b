// Stand-in for TopOn/AnyThink's ad status (com.anythink.core.api.ATAdStatusInfo): the ready ad, if any.
package com.anythink.core.api;

public class ATAdStatusInfo {
    /** The ready ad; callers read it through the getter (Kotlin: atTopAdInfo). */
    private final ATAdInfo aTTopAdInfo;

    public ATAdStatusInfo(ATAdInfo top) { aTTopAdInfo = top; }

    public ATAdInfo getATTopAdInfo() { return aTTopAdInfo; }
}
