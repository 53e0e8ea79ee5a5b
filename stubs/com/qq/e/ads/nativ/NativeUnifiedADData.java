// Stand-in for GDT's self-rendered native ad data (com.qq.e.ads.nativ.NativeUnifiedADData), used as a type only.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}
