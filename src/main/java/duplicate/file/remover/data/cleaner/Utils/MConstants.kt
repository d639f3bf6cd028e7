/*
 * Holds shared settings in a companion object: three mutable boolean flags and five string key
 * constants, reachable without an instance.
 */
package duplicate.file.remover.data.cleaner.Utils

class MConstants {

    companion object {

        @JvmField
        var fbRequestNativeRConfig = true
        @JvmField
        var fbRequestNativebBannerRConfig = true
        @JvmField
        var fbLoadInterOnceAdRConfig = true
        const val FB_LOAD_BANNER_AD_KEY = "fb_load_banner_ad"
        const val FB_LOAD_NATIVE_AD_KEY = "fb_load_native_ad"
        const val FB_LOAD_NATIVE_BANNER_AD_KEY = "fb_load_native_banner_ad"
        const val FB_LOAD_INTER_AD_KEY = "fb_load_inter_ad"
        const val FB_LOAD_INTER_AD_ONCE_KEY = "fb_load_inter_ad_once"

    }

}
