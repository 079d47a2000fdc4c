package app.datastore2;

import android.content.Context;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import app.datastore.GetBooleanContinuationKt;
import app.datastore.GetDoubleCoroutineKt;
import app.datastore.GetFloatContinuationKt;
import app.datastore.GetIntCoroutineKt;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.google.gson.internal.Primitives;

import com.google.gson.reflect.TypeToken;

import com.ixvonix.weq.riiwe.utils.DataStoreExKt;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import reflect.lambda.AppDataStoreReference;

import com.ixvonix.weq.riiwe.ACtrlApp;

import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Обёртка над DataStore приложения: чтение и запись значений по ключу.
 *
 * <p>Имя хранилища — имя пакета приложения с постфиксом {@code .datastore}.
 *
 * @see ACtrlApp
 * @see AppDataStoreReference
 */
public final class AppPreferences {

    /** Свойства, по которым делегат выдаёт хранилище. */
    public static final KProperty<Object>[] migrations;

    /** Единственный экземпляр хранилища предпочтений приложения. */
    public static final AppPreferences INSTANCE;

    /** Делегат хранилища данных. */
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> dataStoreHolder;

    /** Хранилище данных приложения. */
    public static final DataStore<Preferences> dataStore;

    static {
        // migrations must be filled before the delegate lookup below, which reads migrations[0].
        KProperty[] properties = new KProperty[1];
        properties[0] = new AppDataStoreReference();
        migrations = properties;
        // INSTANCE exists before dataStore is assigned, but both are set before the class finishes
        // initializing.
        INSTANCE = new AppPreferences();

        // The app instance must be available when this class loads, because its package name and
        // context are used here.
        ACtrlApp.Companion app = ACtrlApp.Companion;
        String postfix = ".datastore";                // постфикс имени файла datastore
        //
        // Полное имя хранилища: имя пакета приложения + постфикс.
        //
        String packageName = app.getInstance().getPackageName();
        // For a package named "com.example.app", the store name is "com.example.app.datastore".
        String datastoreName = packageName + postfix;

        Function1<Context, List<DataMigration<Preferences>>> produceMigrations = context -> CollectionsKt.emptyList();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();         // диспетчер пула
        CompletableJob jobContext = SupervisorKt.SupervisorJob(null);    // родительская задача

        //
        // Область корутин для работы хранилища данных.
        //
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            dispatcher.plus(jobContext)
        );

        //
        // Создание делегата и получение хранилища для контекста приложения.
        //
        dataStoreHolder = PreferenceDataStoreDelegateKt.preferencesDataStore(datastoreName, null, produceMigrations, scope);
        // The store is obtained once, at class initialization. Every read and write goes through
        // this one store.
        dataStore =
            dataStoreHolder.getValue(
                app.getInstance(),
                migrations[0]
            );
    }

    // ───────────────────────────────────────────────────────────────────────────
    // Чтение и запись строковых и прочих типов
    // ───────────────────────────────────────────────────────────────────────────

    /**
     * Возвращает значение предпочтения согласно типу значения по умолчанию.
     *
     * @param key          ключ предпочтения
     * @param defaultValue значение предпочтения по умолчанию ({@code String}, {@code Integer},
     *                     {@code Long}, {@code Float}, {@code Double} или {@code Boolean})
     * @param <T>          тип значения
     * @return текущее (или сохранённое) значение предпочтения
     * @throws IllegalArgumentException если тип значения не поддерживается
     */
    @SuppressWarnings("unchecked")
    public final <T> T getValue(String key, T defaultValue) {
        // Dispatch uses the runtime type of defaultValue, so a null default falls through to the
        // IllegalArgumentException.
        DataStore<Preferences> store = dataStore;

        if (defaultValue instanceof String) {
            return (T) (String) blocking(
                (scope, c) -> DataStoreExKt.getString(store, key, (String) defaultValue, c)
            );
        } else if (defaultValue instanceof Integer) {
            int intValue = ((Number) defaultValue).intValue();
            return (T) (Number) ((Number) blocking(
                (scope, c) -> GetIntCoroutineKt.getInt(store, key, intValue, c)
            )).intValue();
        } else if (defaultValue instanceof Long) {
            // The stored type follows the default's type: getValue("k", 0L) reads a Long entry,
            // never an Integer one.
            long longValue = ((Number) defaultValue).longValue();
            return (T) (Number) ((Number) blocking(
                (scope, c) -> DataStoreExKt.getLong(store, key, longValue, c)
            )).longValue();
        } else if (defaultValue instanceof Float) {
            float floatValue = ((Number) defaultValue).floatValue();
            return (T) (Number) ((Number) blocking(
                (scope, c) -> GetFloatContinuationKt.getFloat(store, key, floatValue, c)
            )).floatValue();
        } else if (defaultValue instanceof Double) {
            double doubleValue = ((Number) defaultValue).doubleValue();
            return (T) (Number) ((Number) blocking(
                (scope, c) -> GetDoubleCoroutineKt.getDouble(store, key, doubleValue, c)
            )).doubleValue();
        } else if (defaultValue instanceof Boolean) {
            boolean booleanValue = ((Boolean) defaultValue).booleanValue();
            return (T) (Boolean) ((Boolean) blocking(
                (scope, c) -> GetBooleanContinuationKt.getBoolean(store, key, booleanValue, c)
            )).booleanValue();
        } else {
            // This is reached by any other default type, such as a List, and by a null default.
            throw new IllegalArgumentException("This type cannot be saved to the Data Store");
        }
    }

    /**
     * Записывает значение предпочтения.
     *
     * @param key   ключ предпочтения
     * @param value значение предпочтения
     * @param <T>   тип значения
     */
    public final <T> void putValue(String key, T value) {
        DataStore<Preferences> store = dataStore;

        // No type check happens here. Which value types are accepted is left to
        // putData.
        blocking((scope, c) -> DataStoreExKt.putData(store, key, value, c));
    }

    // ───────────────────────────────────────────────────────────────────────────
    // Поле ut_user
    // ───────────────────────────────────────────────────────────────────────────

    /** Значение по ключу {@code ut_user}, по умолчанию пустая строка. */
    public final String getUserId() {
        // An empty string is returned both when nothing is stored and when an empty string was
        // stored.
        return getValue("ut_user", "");
    }

    // ───────────────────────────────────────────────────────────────────────────
    // Поле ipForCountryCodeMap — JSON-карта с ключами и значениями
    // ───────────────────────────────────────────────────────────────────────────

    /**
     * Разбирает JSON-объект по ключу {@code ipForCountryCodeMap} в карту строк.
     * При пустом значении или ошибке разбора возвращает то, что успело заполниться.
     */
    public final Map<String, String> getIpForCountryCodeMap() {
        String json = getValue("ipForCountryCodeMap", "");
        Intrinsics.checkNotNullParameter(
            "getHashMapData key:ipForCountryCodeMap json:" + json,
            "msg"
        );

        Map<String, String> result = new LinkedHashMap<>();
        // An empty value means nothing is stored, so the empty map is returned without parsing.
        if (json.length() == 0) {
            return result;
        }

        // Any exception during parsing or reading is caught below, and the map keeps the entries
        // added before it.
        try {
            Gson gson = new Gson();
            // Обход узлов карты по порядку вставки с проверкой одновременного изменения
            for (Map.Entry<String, JsonElement> node : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                Object entryKey = node.getKey();
                JsonElement jsonElement = node.getValue();
                TypeToken<String> stringType = TypeToken.get(String.class);

                Object built = null;
                // A null element value is stored as a null mapping for its key rather than
                // skipped.
                if (jsonElement != null) {
                    built = gson.fromJson(jsonElement, stringType);
                }
                Class<String> cls = Primitives.wrap(String.class);
                // result is a LinkedHashMap, so it keeps the key order of the JSON object.
                result.put((String) entryKey, cls.cast(built));
            }
        } catch (Exception e) {
            Intrinsics.checkNotNullParameter(
                "getHashMapData key:ipForCountryCodeMap e:" + e.getMessage(),
                "msg"
            );
        }

        // This is never null: on empty input or failure it is empty or partially filled.
        return result;
    }

    /** Runs a store call to its end on the calling thread. */
    private static <T> T blocking(Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
