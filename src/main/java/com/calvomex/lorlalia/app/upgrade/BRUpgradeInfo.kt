package com.calvomex.lorlalia.app.upgrade

import android.os.Build
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.model.BRBaseModel
import unnamed.DeviceInfoHelper

@JsonIgnoreProperties(ignoreUnknown = true)
class BRUpgradeInfo : BRBaseModel() {
    // 版本号
    @JsonProperty("version_name") private var version_name: String? = null
    // 版本序号
    @JsonProperty("version_code")
    private var version_code: Int = 0
    // 生成版本时间
    @JsonProperty("issue_time") private var issue_time: String? = null
    // 更新内容
    @JsonProperty("release_notes") private var release_notes: String? = null
    // 32bit包下载地址
    @JsonProperty("installation_pkg_url_32bit") private var installation_pkg_url_32bit: String? = null
    // 64bit包下载地址
    @JsonProperty("installation_pkg_url_64bit") private var installation_pkg_url_64bit: String? = null

    val versionName: String?
        get() {
            return version_name
        }
    val releaseNotes: String?
        get() {
            return release_notes
        }
    val installationPkgUrl: String?
        get() {
            // Any 64-bit ABI selects the 64-bit package, unless its URL is null or blank.
            // Otherwise the 32-bit URL is returned, and that may also be null.
            if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) {
                val is64 = installation_pkg_url_64bit
                if (is64 != null && !is64.isBlank()) {
                    return installation_pkg_url_64bit
                }
            }
            return installation_pkg_url_32bit
        }

    /** The package to download for this device. */
    val downloadUrl: String?
        get() = installationPkgUrl

    // 是否有新版本
    fun hasNewerVersion(): Boolean {
        val versionCode = DeviceInfoHelper.getVersionCode()
        // An installed version code of 0 or less never reports an update. Otherwise the server
        // code must be strictly higher, so equal codes mean no update.
        return versionCode > 0 && version_code > versionCode
    }
}
