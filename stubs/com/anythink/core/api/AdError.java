// Stand-in for TopOn/AnyThink's error (com.anythink.core.api.AdError).
package com.anythink.core.api;

public class AdError {
    private final String code, desc;

    public AdError(String code, String desc) { this.code = code; this.desc = desc; }

    public String getCode() { return code; }
    public String getDesc() { return desc; }
    public String getFullErrorInfo() { return "code:[ " + code + " ]desc:[ " + desc + " ]"; }
    @Override public String toString() { return getFullErrorInfo(); }
}
