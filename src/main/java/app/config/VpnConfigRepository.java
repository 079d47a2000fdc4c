package app.config;

import app.vpn3.DisconnectConfig;
import app.vpn3.DisconnectEntry;

import checks.NullChecks;

import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.StringReader;

import json.JsonFormatError;
import json.JsonMapper;
import json.JsonReadError;

public final class VpnConfigRepository {

    public static final VpnConfigRepository INSTANCE = new VpnConfigRepository();
    public static final MMKV store = MMKV.Xv0Gp("vpn_ctrl_ad_test");

    /**
     * A missing or empty stored value yields null. A non-empty value can still yield null when
     * parsing fails.
     */
    public final DisconnectConfig getDisconnectConfig() {
        String configStr = store.ucTUS("vpn_ctrl_disconnect_config");
        if (configStr == null) {
            configStr = "";
        }
        if (((CharSequence) configStr).length() <= 0) {
            return null;
        }
        return VpnConfigManager.holderInstance.getInstance().parseDisconnectConfig(configStr);
    }

    /**
     * When nothing is stored, the result is ("B", 1, 10, 10). The weight and times match the parse
     * defaults.
     */
    public final DisconnectEntry getLastUserConfig() {
        String value = store.ucTUS("vpn_ctrl_last_user_config");
        if (value == null) {
            value = "";
        }
        if (((CharSequence) value).length() == 0) {
            return new DisconnectEntry("B", 1, 10, 10);
        }
        JsonMapper mapper = new JsonMapper();
        types.TypeRef typeRef = new types.TypeRef<>(DisconnectEntry.class);
        StringReader reader = new StringReader(value);
        jsonstream.JsonTokenReader jsonReader = new jsonstream.JsonTokenReader(reader);
        // Strict mode rejects lenient JSON syntax.
        jsonReader.lenient = false;
        Object parsed = mapper.read(jsonReader, typeRef);
        // Trailing content is checked only for a non-null result. A null parse goes straight to
        // the cast and check below.
        if (parsed != null) {
            try {
                if (false) {
                    throw (jsonstream.MalformedJsonError) null;
                }
                // 10 marks the end of the document
                if (jsonReader.peek() != 10) {
                    throw new JsonFormatError("JSON document was not fully consumed.");
                }
            } catch (jsonstream.MalformedJsonError e) {
                // Malformed syntax is rethrown as JsonFormatError and I/O failures as
                // JsonReadError, so callers see only these two types.
                throw new JsonFormatError(e);
            } catch (IOException e) {
                throw new JsonReadError(e);
            }
        }
        Object config = typeutil.BoxedTypes.wrap(DisconnectEntry.class).cast(parsed);
        NullChecks.checkExpression(config, "Gson().fromJson(values, Config::class.java)");
        return (DisconnectEntry) config;
    }
}
