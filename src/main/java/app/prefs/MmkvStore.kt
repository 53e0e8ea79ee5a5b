package app.prefs

import com.tencent.mmkv.MMKV

/** The MMKV store that PreferenceStore keeps its values in. */
class MmkvStore(val mmkv: MMKV)
