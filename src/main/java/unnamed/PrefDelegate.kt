package unnamed

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.mx.keyvalue.MXKeyValue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaType

/**
 * A property kept as JSON in [store] under [key]: null until a value is written, and null again
 * when the stored text no longer parses as the property's type. Writing null removes nothing; it
 * stores an empty value that reads back as null.
 */
class PrefDelegate<T>(private val store: MXKeyValue, private val key: String) : ReadWriteProperty<Any?, T?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val json = store.get(key, null)
        if (json.isNullOrEmpty()) return null
        return try {
            @Suppress("UNCHECKED_CAST")
            mapper.readValue<Any>(json, mapper.constructType(property.returnType.javaType)) as T?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        store.set(key, if (value == null) "" else mapper.writeValueAsString(value), null)
    }

    private companion object {
        val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }
}
