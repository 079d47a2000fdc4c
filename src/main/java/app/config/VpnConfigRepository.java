/*
 * Reads VPN disconnect settings stored as JSON strings in an MMKV store. The scheme config is
 * parsed by the shared VpnConfigManager. The last user entry is parsed with Gson, with a check
 * that the whole string was consumed.
 */
package app.config;

import app.vpn3.DisconnectConfig;
import app.vpn3.DisconnectEntry;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.StringReader;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

public final class VpnConfigRepository {

    public static final VpnConfigRepository INSTANCE = new VpnConfigRepository();
    public static final MMKV store = MMKV.mmkvWithID("vpn_ctrl_ad_test");

    /**
     * Returns null when the key is absent or empty, or when parsing fails.
     */
    public static DisconnectConfig getDisconnectConfig() {
        String configStr = store.decodeString("vpn_ctrl_disconnect_config");
        if (configStr == null) {
            configStr = "";
        }
        if (((CharSequence) configStr).length() <= 0) {
            return null;
        }
        return VpnConfigManager.holderInstance.getInstance().parseDisconnectConfig(configStr);
    }

    /**
     * An absent or empty value gives the default entry B with weight 1 and both times 10.
     * Malformed JSON or trailing content throws JsonSyntaxException. A literal null value fails
     * the null check below.
     */
    public static DisconnectEntry getLastUserConfig() {
        String value = store.decodeString("vpn_ctrl_last_user_config");
        if (value == null) {
            value = "";
        }
        if (((CharSequence) value).length() == 0) {
            return new DisconnectEntry("B", 1, 10, 10);
        }
        Gson mapper = new Gson();
        TypeToken<DisconnectEntry> typeRef = TypeToken.get(DisconnectEntry.class);
        StringReader reader = new StringReader(value);
        JsonReader jsonReader = new JsonReader(reader);
        jsonReader.setLenient(false);
        Object parsed = mapper.fromJson(jsonReader, typeRef);
        if (parsed != null) {
            try {
                if (false) {
                    throw (MalformedJsonException) null;
                }
                // 10 marks the end of the document
                if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }
        // Primitives.wrap returns a non-primitive class unchanged, so this is a plain cast to
        // DisconnectEntry.
        Object config = Primitives.wrap(DisconnectEntry.class).cast(parsed);
        Intrinsics.checkNotNullExpressionValue(config, "Gson().fromJson(values, Config::class.java)");
        return (DisconnectEntry) config;
    }
}
