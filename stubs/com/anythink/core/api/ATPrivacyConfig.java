// Stand-in for TopOn/AnyThink's privacy settings (com.anythink.core.api.ATPrivacyConfig), as the app implements it.
package com.anythink.core.api;

public interface ATPrivacyConfig {
    String getDevImei();
    String getDevOaid();
    String getDevGaid();
}
