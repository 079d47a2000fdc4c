package app.datastore2;

import parsing.JsonTextParser;

import app.datastore.GetBooleanContinuation;
import app.datastore.GetDoubleCoroutine;
import app.datastore.GetFloatContinuation;
import app.datastore.GetIntCoroutine;
import app.datastore.GetLongContinuation;
import app.datastore.GetStringContinuation;
import app.datastore.PutDataContinuation;

import collect.OrderedTreeMap;

import coroutines.IoDispatchers;
import coroutines.ParentJob;
import coroutines.TaskScope;

import delegate.DataStoreDelegate;
import delegate.MigrationsProvider;

import dispatch.WorkDispatcher;

import json.JsonConverter;
import json.JsonValue;

import preferences.StoredPreferences;

import primitives.BoxedTypes;

import property.PropertyRef;

import reader.TreeReader;

import reflect.lambda.AppDataStoreReference;

import runtime.RuntimeSupport;

import scope.ScopeFactory;

import storage.PreferenceStore;

import taskcontext.TaskContext;

import types.TypeRef;

import com.ixvonix.weq.riiwe.ACtrlApp;

import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import tensor.AdItem;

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
    public static final PropertyRef<Object>[] migrations;

    /** Единственный экземпляр хранилища предпочтений приложения. */
    public static final AppPreferences INSTANCE;

    /** Делегат хранилища данных. */
    public static final DataStoreDelegate dataStoreHolder;

    /** Хранилище данных приложения. */
    public static final PreferenceStore<StoredPreferences> dataStore;

    static {
        // migrations must be filled before the delegate lookup below, which reads migrations[0].
        PropertyRef[] properties = new PropertyRef[1];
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

        MigrationsProvider dataSerializer = MigrationsProvider.INSTANCE;
        IoDispatchers coreCorutines = IoDispatchers.INSTANCE;
        WorkDispatcher dispatcher = IoDispatchers.io;         // диспетчер пула
        ParentJob jobContext = RuntimeSupport.createJob();    // родительская задача

        //
        // Область корутин для работы хранилища данных.
        //
        TaskScope coroutineContext = ScopeFactory.create(
            TaskContext.Element.Defaults.combine(dispatcher, jobContext)
        );

        //
        // Создание делегата и получение хранилища для контекста приложения.
        //
        dataStoreHolder = new DataStoreDelegate(datastoreName, dataSerializer, coroutineContext);
        // The store is obtained once, at class initialization. Every read and write goes through
        // this one store.
        dataStore = (PreferenceStore)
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
        PreferenceStore store = dataStore;

        if (defaultValue instanceof String) {
            return (T) (String) AdItem.awaitBlocking(
                new GetStringContinuation(store, key, (String) defaultValue, null)
            );
        } else if (defaultValue instanceof Integer) {
            int intValue = ((Number) defaultValue).intValue();
            return (T) (Number) ((Number) AdItem.awaitBlocking(
                new GetIntCoroutine(store, key, intValue, null)
            )).intValue();
        } else if (defaultValue instanceof Long) {
            // The stored type follows the default's type: getValue("k", 0L) reads a Long entry,
            // never an Integer one.
            long longValue = ((Number) defaultValue).longValue();
            return (T) (Number) ((Number) AdItem.awaitBlocking(
                new GetLongContinuation(store, key, longValue, null)
            )).longValue();
        } else if (defaultValue instanceof Float) {
            float floatValue = ((Number) defaultValue).floatValue();
            return (T) (Number) ((Number) AdItem.awaitBlocking(
                new GetFloatContinuation(store, key, floatValue, null)
            )).floatValue();
        } else if (defaultValue instanceof Double) {
            double doubleValue = ((Number) defaultValue).doubleValue();
            return (T) (Number) ((Number) AdItem.awaitBlocking(
                new GetDoubleCoroutine(store, key, doubleValue, null)
            )).doubleValue();
        } else if (defaultValue instanceof Boolean) {
            boolean booleanValue = ((Boolean) defaultValue).booleanValue();
            return (T) (Boolean) ((Boolean) AdItem.awaitBlocking(
                new GetBooleanContinuation(store, key, booleanValue, null)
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
        PreferenceStore<StoredPreferences> store = dataStore;

        // No type check happens here. Which value types are accepted is left to
        // PutDataContinuation.
        AdItem.awaitBlocking(new PutDataContinuation(value, store, key, null));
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
        RuntimeSupport.checkNotNull(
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
            JsonConverter gson = new JsonConverter();
            OrderedTreeMap jsonMap =
                ((OrderedTreeMap.EntrySet) JsonTextParser.parse(json).asObject().entrySet()).this$0;

            // Обход узлов карты по порядку вставки с проверкой одновременного изменения
            OrderedTreeMap.Node node = jsonMap.header.next;
            // This snapshot lets the walk detect changes to the parsed map. The resulting
            // ConcurrentModificationException is caught below.
            int expectedModCount = jsonMap.modCount;
            OrderedTreeMap.Node nextNode;
            for (; node != jsonMap.header; node = nextNode) {
                if (node == jsonMap.header) {
                    throw new NoSuchElementException();
                }
                if (jsonMap.modCount != expectedModCount) {
                    throw new ConcurrentModificationException();
                }
                // The next node is captured before the current one is read, as a linked-list
                // iterator would do.
                nextNode = node.next;
                Object entryKey = node.getKey();
                JsonValue jsonElement = (JsonValue) node.getValue();
                TypeRef<String> typeStrong2Value = new TypeRef<>(String.class);

                Object built = null;
                // A null element value is stored as a null mapping for its key rather than
                // skipped.
                if (jsonElement != null) {
                    TreeReader jsonReader = new TreeReader(jsonElement);
                    built = gson.fromJson(jsonReader, typeStrong2Value);
                }
                Class<String> cls = BoxedTypes.wrap(String.class);
                // result is a LinkedHashMap, so it keeps the key order of the JSON object.
                result.put((String) entryKey, cls.cast(built));
            }
        } catch (Exception e) {
            RuntimeSupport.checkNotNull(
                "getHashMapData key:ipForCountryCodeMap e:" + e.getMessage(),
                "msg"
            );
        }

        // This is never null: on empty input or failure it is empty or partially filled.
        return result;
    }
}
