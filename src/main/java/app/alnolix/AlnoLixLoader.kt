package app.alnolix

import ad.load.AdSdk
import address.ApiClient
import address.ApiCommon
import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.LifecycleScopeFactory
import app.base.TypeRef
import app.base.buildFetchFlow
import app.callback.AdCallback
import app.logging.Logging
import strings.StringConcat
import app.util2.StringTable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object AlnoLixLoader {
    val instance: AlnoLixLoader get() = this

    /**
     * Requests the ad strategy from the server, hands it to the ad SDK and
     * reports the outcome through [onSuccess] or [onFailed].
     */
    fun fetchStrategy(
        onSuccess : () -> Unit,
        onFailed  : () -> Unit
    ) {

        Logging.log(StringTable.decode("", ""))

        val request = AdSetting.GetAlnoLixRequest.newBuilder()
            .setCommon(ApiCommon.buildCommon())
            .build()

        val lifecycleOwner = ProcessLifecycleOwner.get()

        LifecycleScopeFactory.scopeOf("","", lifecycleOwner, lifecycleOwner)
            .launch {

                val safeRequest = StringTable.decode("", "")

                val call = ApiClient.postMessage(safeRequest, request)
                val responseType = TypeRef.of(Response.CommonResponse::class.java)

                buildFetchFlow("", "", responseType, call, responseType)
                    .catch {
                        Logging.log(StringConcat.concat("", it.message))
                        onFailed()
                    }
                    .collect { response ->

                        if (response.code == 200) {
                            val responseStrategy = AdSetting.GetAlnoLixResponse.parseFrom(response.data.value).strategy

                            val strategy = ApiClient.unwrap(responseStrategy)
                            Logging.log(StringConcat.concat("", strategy))

                            AdSdk.switchStrategy(strategy)
                            onSuccess()
                        } else {
                            Logging.log(AdCallback.withCode("", response.code))
                            onFailed()
                        }
                    }
            }


    }
}
