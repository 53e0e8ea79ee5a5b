// Stand-in for Baidu's content-feed item (com.baidu.mobads.sdk.api.IBasicCPUData), used as a type only.
package com.baidu.mobads.sdk.api;

public interface IBasicCPUData {
}
