/*
 * Holds the rules for building image URLs: a base URL, thumb and preview templates, skipped file
 * extensions, a TTL in hours and a revision number. Rules are kept as a JSON string in key-value
 * storage together with the time they were fetched, and mirrored in a volatile in-memory pair.
 * getRules reads through loadCachedRules and falls back to the built-in defaults when nothing
 * valid is stored or the stored copy is older than seven days. saveRules writes both the memory
 * copy and storage, in the same shape that parseRules accepts.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class ImageUrlRules {
    public static final long[] TTL_MILLIS = new long[]{TimeUnit.MINUTES.toMillis(5L), TimeUnit.MINUTES.toMillis(30L), TimeUnit.HOURS.toMillis(2L)};
    /**
     * Used whenever stored rules are missing, invalid or expired; the defaults have no skipped
     * extensions, a TTL of 4 and revision 0.
     */
    public static final ImageUrlRuleSet DEFAULT_RULES;
    /**
     * Pair of the parsed rule set and its fetch time in epoch milliseconds; null until rules are
     * loaded or saved.
     */
    public static volatile Pair cachedRules;
    public static volatile long lastFetchTime;
    public static volatile int refreshFailures;
    public static volatile boolean rulesChecked;

    static {
        DEFAULT_RULES = new ImageUrlRuleSet(
                "https://cdn1.imagehost.example/",
                "{base}{path}",
                "{base}{path}",
                Collections.emptyList(),
                4,
                0
        );
    }

    /**
     * Returns null for any deviation rather than a partial result, so a single bad field rejects
     * the whole document.
     */
    public static ImageUrlRuleSet parseRules(JsonNode root) {
        if (root == null || !root.isObject()) return null;

        JsonNode baseUrlNode = root.get("base_url");
        if (baseUrlNode == null) return null;

        String baseUrl = (baseUrlNode.isTextual()) ? baseUrlNode.asText() : null;
        if (baseUrl != null) {
            // The base must use https, have a host and end in a slash, optionally with path
            // segments each closed by a slash, and contain no query, fragment or whitespace; a
            // base like host/img/ passes, while one without the trailing slash fails.
            Pattern regex = Pattern.compile("^https://[^/?#\\s]+/([^?#\\s]*/)?$");
            if (!regex.matcher(baseUrl).matches()) {
                return null;
            }
        } else {
            return null;
        }

        JsonNode variantsRoot = root.get("variants");
        if (variantsRoot == null) return null;

        JsonNode variantsNode = (variantsRoot.isObject()) ? variantsRoot : null;
        if (variantsNode == null) return null;

        HashMap<String, String> variants = new HashMap<>();
        // All three variants are required, and each must be a string that passes the
        // StringsKt.contains check against "{base}{path}".
        for (String key : Arrays.asList("thumb", "preview", "original")) {
            JsonNode templateNode = variantsNode.get(key);
            if (templateNode == null || !templateNode.isTextual()) return null;

            String template = templateNode.asText();
            if (template == null || !StringsKt.contains(template, "{base}{path}", false)) {
                return null;
            }
            variants.put(key, template);
        }

        // The original template must be exactly the bare placeholder, not merely contain it.
        if (!Intrinsics.areEqual(variants.get("original"), "{base}{path}")) return null;

        List<String> skipExtensions = new ArrayList<>();
        JsonNode skipExtRoot = root.get("skip_ext");
        if (skipExtRoot != null) {
            if (!skipExtRoot.isArray()) return null;

            for (Iterator<JsonNode> it = skipExtRoot.iterator(); it.hasNext(); ) {
                JsonNode node = it.next();
                if (node.isTextual()) {
                    String ext = node.asText();
                    // Lowercasing with an English locale keeps the stored form independent of the
                    // default locale.
                    skipExtensions.add(ext.toLowerCase(Locale.ENGLISH));
                } else {
                    return null;
                }
            }
        }

        // ttl_hours and rev are both required integers here, even though skip_ext is optional; a
        // ttl outside 1 to 24, or a missing or non-integer rev, yields null.
        JsonNode ttlNode = root.get("ttl_hours");
        if (ttlNode != null) {
            Integer ttlHours = (ttlNode.isInt()) ? ttlNode.asInt() : null;
            if (ttlHours != null) {
                if (ttlHours < 1 || ttlHours > 24) return null;

                JsonNode revNode = root.get("rev");
                if (revNode != null) {
                    Integer rev = (revNode.isInt()) ? revNode.asInt() : null;
                    if (rev != null) {
                        String thumbTemplate = variants.get("thumb");
                        String previewTemplate = variants.get("preview");
                        return new ImageUrlRuleSet(baseUrl, thumbTemplate, previewTemplate, skipExtensions, ttlHours, rev);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only a successful load is memoized; when storage is empty or invalid, each call reads and
     * parses it again.
     */
    public static Pair loadCachedRules() {
        Pair cached = cachedRules;
        if (cached != null) return cached;

        String raw = KeyValueUtils.readKeyValue("IMG_URL_RULES_KEY", "");
        // An empty stored string means nothing has been saved.
        if (raw == null || raw.length() == 0) return null;

        try {
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);

            JsonNode jsonTree = mapper.readTree(raw);
            ImageUrlRuleSet rules = parseRules(jsonTree.get("rules"));
            if (rules == null) return null;

            JsonNode fetchedAtNode = jsonTree.get("fetched_at");
            long fetchedAt = (fetchedAtNode != null) ? fetchedAtNode.asLong(0L) : 0L;

            // A missing or non-positive fetch time rejects the whole entry.
            if (fetchedAt <= 0L) return null;

            Pair pair = new Pair(rules, fetchedAt);
            cachedRules = pair;
            return pair;

        } catch (Exception e) {
            return null;
        }
    }

    public static ImageUrlRuleSet getRules() {
        Pair cached = loadCachedRules();
        if (cached == null) return DEFAULT_RULES;

        // Example: rules fetched eight days ago give an elapsed time above seven days, so the
        // defaults are returned even though the stored rules are valid.
        long elapsedTime = System.currentTimeMillis() - ((Number) cached.getSecond()).longValue();
        if (elapsedTime > TimeUnit.DAYS.toMillis(7)) return DEFAULT_RULES;

        return (ImageUrlRuleSet) cached.getFirst();
    }

    public static void saveRules(ImageUrlRuleSet rules, long fetchedAt) throws JsonProcessingException {
        // Memory is updated first, so if serialization throws, later reads in this process still
        // see the new rules while storage keeps the old value.
        cachedRules = new Pair(rules, fetchedAt);

        ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
        mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);

        ObjectNode root = mapper.createObjectNode();
        ObjectNode rulesNode = root.putObject("rules");
        rulesNode.put("base_url", rules.baseUrl);

        ObjectNode variantsNode = rulesNode.putObject("variants");
        variantsNode.put("thumb", rules.thumbTemplate);
        variantsNode.put("preview", rules.previewTemplate);
        // Written as the fixed placeholder so the entry passes the exact check in parseRules on
        // reload.
        variantsNode.put("original", "{base}{path}");

        ArrayNode skipExtArray = rulesNode.putArray("skip_ext");
        for (String ext : (List<String>) rules.skipExtensions) {
            skipExtArray.add(ext);
        }

        rulesNode.put("ttl_hours", rules.ttlHours);
        rulesNode.put("rev", rules.rev);
        root.put("fetched_at", fetchedAt);

        KeyValueUtils.writeKeyValue("IMG_URL_RULES_KEY", mapper.writeValueAsString(root));
    }

}
