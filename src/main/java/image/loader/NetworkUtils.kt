/*
 * Reads the device's network state through Android system services and java.net interfaces: the
 * active transport, local IP and hardware addresses, Wi-Fi connection details and a cellular
 * generation number. It also has helpers for hex formatting, string encoding and reading a text
 * file. The methods keep no state of their own and depend on the Context passed in, except
 * getBssid, which uses AppContext.context. getActiveNetworkType is the capability-based check; it
 * falls back to the NetworkInfo-based getNetworkType when a NoSuchMethodError is thrown, and
 * isNoNetwork is built on it. System service names, a charset name and a format pattern are taken
 * from StringDecoder on every call.
 */
package image.loader

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import app.util.AppContext
import app.util2.StringDecoder

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.LinkedList
import java.util.Locale

import kotlin.text.Charsets

/**
 * Utilities about internet
 */
object NetworkUtils {

    /**
     * Masking with 0xFF turns a signed byte into 0..255, so byte -1 becomes 255 and prints as FF
     * rather than as a negative value. Bytes below 0x10, such as 0x0A giving A, first get a prefix
     * from StringDecoder. An empty array gives an empty string.
     */
    fun bytesToHex(bytes: ByteArray): String? {
        val sb = StringBuilder()
        for (b in bytes) {
            val short = b.toInt() and 0xFF
            if (short < 0x10) sb.append(StringDecoder.decode("", ""))
            sb.append(Integer.toHexString(short).uppercase(Locale.getDefault()))
        }
        return sb.toString()
    }

    fun getNetworkType(context: Context): NetworkType {
        // A null activeNetworkInfo means there is no active network and yields NONE. The raw type
        // values 1 and 0 are matched directly, and any other type is reported as NONE.
        val networkInfo = (context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager).activeNetworkInfo ?: return NetworkType.NONE
        return when (networkInfo.type) {
            // wifi
            1 -> NetworkType.WIFI
            // cellular
            0 -> NetworkType.CELLULAR
            else -> NetworkType.NONE
        }
    }

    fun getBssid(): String? {
        // This relies on the global AppContext, so calling it before that context is set throws
        // from the !! operator. A null connectionInfo gives null.
        val connectionInfo = ((AppContext.context!!.applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager).connectionInfo)
        return connectionInfo?.bssid
    }

    // 获取移动设备本地IP
    fun getLocalIpAddress(useIPv4: Boolean): String? {
        try {
            // Interfaces and their addresses are walked in enumeration order, and the first
            // non-loopback address of the requested family is returned. An address counts as IPv4
            // when its text has no colon. Any exception, or finding no match, ends in an empty
            // string.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0

                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                // IPv6 text may carry a zone suffix after '%', which is cut off,
                                // so fe80::1%wlan0 becomes FE80::1. Uppercasing uses the default
                                // locale.
                                val delim = sAddr.indexOf('%')
                                return if (delim < 0) sAddr.uppercase(Locale.getDefault())
                                else sAddr.substring(0, delim).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    /**
     * Get IP address from first non-localhost interface
     * @param useIPv4 true=return ipv4, false=return ipv6
     * @return address or empty string
     */
    fun getIpAddress(useIPv4: Boolean = true): String {
        // Unlike getLocalIpAddress, this skips interfaces that are down or loopback and gathers
        // all their addresses into a list before choosing one.
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            val addresses = LinkedList<InetAddress>()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                if (networkInterface.isUp && !networkInterface.isLoopback) {
                    val ienum = networkInterface.inetAddresses
                    while (ienum.hasMoreElements()) {
                        // addFirst prepends, so the later loop visits addresses in reverse of
                        // enumeration order: the last address of the last interface is checked
                        // first.
                        addresses.addFirst(ienum.nextElement())
                    }
                }
            }
            for (address in addresses) {
                if (!address.isLoopbackAddress) {
                    val tmpAddress = address.hostAddress
                    if (tmpAddress != null) {
                        val delim = tmpAddress.indexOf(':')

                        if (useIPv4) {
                            // Ipv4 Address has no ':'
                            if (delim < 0) return tmpAddress
                        }
                        else {
                            // Ipv6 Address has ':'
                            if (delim >= 0) {
                                val delim2 = tmpAddress.indexOf('%')
                                // Locale.ROOT keeps uppercasing independent of the device
                                // language. Any zone suffix after '%' is removed first.
                                return if (delim2 < 0) tmpAddress.uppercase(Locale.ROOT)
                                else tmpAddress.substring(0, delim2).uppercase(Locale.ROOT)
                            }
                        }
                    }
                }
            }
        } catch (ex: SocketException) {
            // Only SocketException is caught here; other exceptions reach the caller.
            ex.printStackTrace();
        }
        return ""
    }

    fun getMacAddress(interfaceName: String?): String? {
        try {
            // With a null interfaceName, the first interface that reports a hardware address wins.
            // Otherwise only interfaces whose name matches case-insensitively are considered.
            val networkInterfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())

            for (networkInterface in networkInterfaces) {
                if (interfaceName != null) {
                    if (!networkInterface.name.equals(interfaceName, ignoreCase = true)) continue
                }
                // Interfaces that report no hardware address are skipped.
                val bytes = networkInterface.hardwareAddress ?: continue
                val result = StringBuilder()
                for (b in bytes) {
                    // Each byte is formatted with a pattern from StringDecoder. The deletion below
                    // removes exactly one character from the end.
                    result.append(String.format(StringDecoder.decode("", ""), b))
                }
                // Drop the trailing separator
                if (result.isNotEmpty()) result.deleteCharAt(result.length - 1)
                return result.toString()
            }
        } catch (ignored: Exception) {
        }
        // Both a caught exception and the lack of a matching interface give an empty string.
        return ""
    }

    fun getCellularGeneration(context: Context, networkInfo: NetworkInfo): Int {
        val subtype = networkInfo.subtype
        val manager = context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        // LTE counts as 4 and EVDO_0 as 3 only when not roaming, and CDMA counts as 2 only when
        // not roaming. Roaming LTE or EVDO_0, and every subtype not listed, reach the final branch
        // and return 2.
        return if (subtype == TelephonyManager.NETWORK_TYPE_LTE && !manager.isNetworkRoaming) {
            4
        } else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS ||
            subtype == TelephonyManager.NETWORK_TYPE_HSDPA ||
            (subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 && !manager.isNetworkRoaming)) {
            3
        } else if (subtype == TelephonyManager.NETWORK_TYPE_GPRS ||
            subtype == TelephonyManager.NETWORK_TYPE_EDGE ||
            (subtype == TelephonyManager.NETWORK_TYPE_CDMA && !manager.isNetworkRoaming)) {
            2
        } else {
            2
        }
    }

    /** @return true if currently network is available/connected */
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        // Only Wi-Fi, cellular and Ethernet transports count. Null capabilities, as when there is
        // no active network, give false.
        return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }

    /** @return true if currently network is not available/not connected */
    fun isNoNetwork(context: Context): Boolean = getActiveNetworkType(context) == NetworkType.NONE

    /** @return true if current network connection is Wifi */
    fun isWifi(context: Context): Boolean {
        val cm = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        // The elvis operator maps null capabilities to false.
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }

    /** @return true if current network connection is Cellular */
    fun isCellular(context: Context): Boolean {
        val cm = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
    }

    /** @return NetworkType of current active network */
    fun getActiveNetworkType(context: Context): NetworkType {
        val cm = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        try {
            // activeNetwork and getNetworkCapabilities do not exist on older API levels. Calling
            // them there throws NoSuchMethodError, which the catch below turns into a call to
            // getNetworkType.
            if (cm.activeNetwork == null) return NetworkType.NONE
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)

            capabilities?.let {
                // Cellular is tested before Wi-Fi, so a network reporting both transports is
                // classified as CELLULAR. Ethernet and other transports fall through to NONE.
                if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return NetworkType.CELLULAR
                }
                else if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return NetworkType.WIFI
                }
            }
        }
        catch (e: NoSuchMethodError) { e.printStackTrace(); return getNetworkType(context) }

        return NetworkType.NONE
    }

    // Converts string to bytes
    fun stringToBytes(str: String): ByteArray? {
        return try {
            // The charset name comes from StringDecoder. An unsupported name or any encoding
            // failure is caught and returns null instead of throwing.
            return str.toByteArray(charset(StringDecoder.decode("", "")))
        }
        catch (ex: Exception) {
            null
        }
    }

    // Gets wifi information
    fun getWifiInfo(context: Context): WifiInfo? {
        // The system service is looked up on the application context and cast directly to
        // WifiManager.
        return (context.applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager).connectionInfo
    }

    // Read text from a file
    @Throws(IOException::class)
    fun readTextFile(filename: String?): String? {
        var inputStream: FileInputStream? = null
        var bis: BufferedInputStream? = null
        try {
            // The whole file is read into memory in 1024-byte chunks and decoded as UTF-8. An
            // IOException from opening or reading reaches the caller, as @Throws declares.
            inputStream = FileInputStream(filename)
            bis = BufferedInputStream(inputStream, 1024)
            val output = ByteArrayOutputStream(1024)
            val buffer = ByteArray(1024)
            var len = 0
            // text counts the bytes read so far, so the byte order mark check applies to the first
            // chunk alone.
            var text = 0
            var byteOrderMarkSkipped = false

            while ((bis.read(buffer).also { len = it }) != -1) {
                // Skip a UTF-8 byte order mark at the start of the file
                if (text == 0 &&
                    buffer[0] == 0xEF.toByte() &&
                    buffer[1] == 0xBB.toByte() &&
                    buffer[2] == 0xBF.toByte()) {
                    // Writing from offset 3 drops the three mark bytes, so a 10-byte first chunk
                    // writes 7 bytes.
                    output.write(buffer, 3, len - 3)

                    byteOrderMarkSkipped = true;
                }
                else {
                    output.write(buffer, 0, len)
                }
                text += len
            }
            if (byteOrderMarkSkipped) {
                return String(output.toByteArray(), Charsets.UTF_8)
            }
            else {
                return String(output.toByteArray(), Charsets.UTF_8)
            }
        }
        finally {
            // Closing the buffered stream also closes the wrapped FileInputStream. Errors from
            // closing are swallowed, so they do not replace the result or an exception already in
            // flight.
            try { bis?.close() } catch (e: Exception) { }
        }
    }
}
