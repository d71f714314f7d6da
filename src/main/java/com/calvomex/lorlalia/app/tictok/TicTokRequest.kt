/*
 * Wraps the app's server endpoints as suspend calls that move to the IO dispatcher. Each call
 * builds a parameter map that always includes the client uuid, sends it through
 * HttpClientUtil.request, and turns the returned JSON into beans or a string using one shared
 * Jackson mapper. Failures are printed and become null, or an empty list for category items, so
 * callers check results instead of catching. No call depends on another, so they can run in any
 * order.
 */
package com.calvomex.lorlalia.app.tictok

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.HttpClientUtil

object TicTokRequest {
    /**
     * Every method reuses this mapper. The Kotlin module lets Jackson build Kotlin classes.
     */
    private val mapper = jacksonObjectMapper()

    /**
     * Reads only data.h5_page_link from the raw tree. If data or that key is missing, get()
     * returns null, the chained call throws, and the catch turns that into a null result.
     */
    suspend fun getBaiYiPageLink(): String? {
        return withContext(Dispatchers.IO) {
            val url = unnamed.ServerConfig.getBaseUrl() + "bai-yi"
            val map = HashMap<String, String>()
            map["uuid"] = HttpClientUtil.getClientId()
            try {
                val jsonStr = HttpClientUtil.request(url, map)
                val json = mapper.readTree(jsonStr)
                val link = json.get("data").get("h5_page_link").asText()
                link
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * The request runs before the try, so an exception from it reaches the caller. Only a null
     * body or a parse failure yields null.
     */
    suspend fun getBanners(): BaseBean<List<TicTokBannerItem>>? {
        return withContext(Dispatchers.IO) {
            val url = unnamed.ServerConfig.getBaseUrl() + "banners"
            val map = HashMap<String, String>()
            map["uuid"] = HttpClientUtil.getClientId()
            val jsonStr = HttpClientUtil.request(url, map)
            try {
                if (jsonStr == null) null else {
                    // The anonymous TypeReference keeps the nested generic types at runtime, so
                    // the list holds TicTokBannerItem objects rather than plain maps.
                    mapper.readValue<BaseBean<List<TicTokBannerItem>>>(
                        jsonStr,
                        object : TypeReference<BaseBean<List<TicTokBannerItem>>>() {})
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Both the inner and outer catches leave info null, so any failure in the request or in
     * parsing returns null.
     */
    suspend fun getCategories(): BaseBean<List<TicTokCategoryItem>>? {
        return withContext(Dispatchers.IO) {
            val url = unnamed.ServerConfig.getBaseUrl() + "categories"
            val map = HashMap<String, String>()
            map["uuid"] = HttpClientUtil.getClientId()
            var info: BaseBean<List<TicTokCategoryItem>>? = null
            try {
                val jsonStr = HttpClientUtil.request(url, map)
                if (jsonStr != null) {
                    try {
                        info = mapper.readValue(
                            jsonStr,
                            object : TypeReference<BaseBean<List<TicTokCategoryItem>>>() {})
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            info
        }
    }

    /**
     * Returns an empty list, never null, when the request or parsing fails. The list is typed Any
     * because products and live entries are mixed in it.
     */
    suspend fun getCategoryItems(categoryId: String, page: Int): List<Any> {
        return withContext(Dispatchers.IO) {
            val url = unnamed.ServerConfig.getBaseUrl() + "category-show"
            val map = HashMap<String, String>()
            map["categoryId"] = categoryId
            map["uuid"] = HttpClientUtil.getClientId()
            map["page"] = page.toString()
            // The page size is fixed, so a full page of 15 products leaves room for at most three
            // live entries in the loop below.
            map["page_size"] = "15"
            val array = ArrayList<Any>()
            try {
                val jsonStr = HttpClientUtil.request(url, map)
                var info: BaseBean<TicTokProductGroup>? = null
                if (jsonStr != null) {
                    try {
                        info = mapper.readValue(
                            jsonStr,
                            object : TypeReference<BaseBean<TicTokProductGroup>>() {})
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Lives fall back to an empty list, so hasNext() can be called safely when data or
                // lives is absent.
                val lives = info?.getData()?.getLives() ?: emptyList()
                val liveIterator = lives.iterator()
                // After every fifth product, insert the next live entry while any remain
                info?.getData()?.getProducts()?.forEachIndexed { index, ticTokProduct ->
                    ticTokProduct?.let { array.add(it) }
                    // (index + 1) % 5 == 0 fires at indices 4, 9 and 14, which is after the 5th,
                    // 10th and 15th product. A null product still counts toward the index. A null
                    // live entry is consumed without being added. Any lives left after the last
                    // slot are dropped.
                    if (index > 0 && (index + 1) % 5 == 0 && liveIterator.hasNext()) {
                        val live = liveIterator.next()
                        live?.let { array.add(it) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext array
        }
    }

    suspend fun getLiveLinks(liveExt: String?, authorOpenid: String?): BaseBean<TicTokLinkItem>? {
        return withContext(Dispatchers.IO) {
            val url = unnamed.ServerConfig.getBaseUrl() + "live-links"
            val map = HashMap<String, String>()
            // Null arguments are sent as empty strings, so both keys are always present in the
            // map.
            map["liveExt"] = liveExt ?: ""
            map["authorOpenid"] = authorOpenid ?: ""
            map["uuid"] = HttpClientUtil.getClientId()
            try {
                val jsonStr = HttpClientUtil.request(url, map)
                var info: BaseBean<TicTokLinkItem>? = null
                if (jsonStr != null) {
                    try {
                        info = mapper.readValue(
                            jsonStr,
                            object : TypeReference<BaseBean<TicTokLinkItem>>() {})
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Returns null when the body is null or cannot be parsed. The outer catch only
                // covers exceptions thrown by the request call itself.
                return@withContext info
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }

    /**
     * Same extraction and null handling as getBaiYiPageLink, against the miao-sha endpoint.
     */
    suspend fun getMiaoShaPageLink(): String? {
        return withContext(Dispatchers.IO) {
            val url = unnamed.ServerConfig.getBaseUrl() + "miao-sha"
            val map = HashMap<String, String>()
            map["uuid"] = HttpClientUtil.getClientId()
            try {
                val jsonStr = HttpClientUtil.request(url, map)
                val json = mapper.readTree(jsonStr)
                val link = json.get("data").get("h5_page_link").asText()
                link
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    suspend fun getOrders(page: Int): BaseBean<BasePageBean<TicTokOrderItem>>? {
        return withContext(Dispatchers.IO) {
            val url = unnamed.ServerConfig.getBaseUrl() + "orders"
            val map = HashMap<String, String>()
            map["uuid"] = HttpClientUtil.getClientId()
            // Only the page number is sent. Unlike getCategoryItems, this call sets no page_size.
            map["page"] = page.toString()
            try {
                val jsonStr = HttpClientUtil.request(url, map)
                var info: BaseBean<BasePageBean<TicTokOrderItem>>? = null
                if (jsonStr != null) {
                    try {
                        info =
                            mapper.readValue(jsonStr, object : TypeReference<BaseBean<BasePageBean<TicTokOrderItem>>>() {})
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return@withContext info
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }

    suspend fun getProductLinks(globalUniqueId: String?): BaseBean<TicTokLinkItem>? {
        return withContext(Dispatchers.IO) {
            val url = unnamed.ServerConfig.getBaseUrl() + "product-links"
            val map = HashMap<String, String>()
            // A null id returns null before the client id is fetched or any request is made.
            map["globalUniqueId"] = globalUniqueId ?: return@withContext null
            map["uuid"] = HttpClientUtil.getClientId()
            try {
                val jsonStr = HttpClientUtil.request(url, map)
                var info: BaseBean<TicTokLinkItem>? = null
                if (jsonStr != null) {
                    try {
                        info = mapper.readValue(
                            jsonStr,
                            object : TypeReference<BaseBean<TicTokLinkItem>>() {})
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return@withContext info
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }
}
