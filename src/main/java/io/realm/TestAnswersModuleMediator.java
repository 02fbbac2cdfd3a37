/*
 * Maps the two model classes, Answer and RealmInt, to the matching static operations of
 * AnswerRealmProxy and RealmIntRealmProxy, so Realm can get schema details for this module and
 * create, copy and insert its objects. Every method first settles on a model class, taken either
 * from a Class argument or from an object's runtime class. It compares that class with the two
 * known classes in the same order and forwards to the matching proxy's method. A class that
 * matches neither ends in the exception from getMissingProxyClassException. The only state held
 * here is the fixed set of model classes built once in the static initializer.
 */
package io.realm;

import io.realm.annotations.RealmModule;

@RealmModule
class TestAnswersModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Built once when the class loads and wrapped as unmodifiable, so getModelClasses returns the
     * same instance on every call and callers cannot add to or remove from it.
     */
    private static final java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 2 matches the two classes added below. A model class added here
        // also needs its own branch in every dispatch method, or it will reach the exception path.
        java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<java.lang.Class<? extends io.realm.RealmModel>>(2);
        modelClasses.add(ua.sylevio.vodiytests.model.Answer.class);
        modelClasses.add(ua.sylevio.vodiytests.model.RealmInt.class);
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    @java.lang.Override
    public java.util.Map<java.lang.Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call, so each caller gets its own mutable map. The schema
        // info values come from each proxy's static getExpectedObjectSchemaInfo.
        java.util.Map<java.lang.Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> infoMap = new java.util.HashMap<java.lang.Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo>(2);
        infoMap.put(ua.sylevio.vodiytests.model.Answer.class, io.realm.AnswerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.vodiytests.model.RealmInt.class, io.realm.RealmIntRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @java.lang.Override
    public io.realm.internal.ColumnInfo createColumnInfo(java.lang.Class<? extends io.realm.RealmModel> clazz, io.realm.internal.OsSchemaInfo schemaInfo) {
        // Validation comes first, so only a class that passes checkClass reaches the equality
        // tests below.
        io.realm.TestAnswersModuleMediator.checkClass(clazz);

        // The match uses exact equals, not isAssignableFrom, so a subclass of Answer passed here
        // would not match and would fall through to the exception branch.
        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            return io.realm.AnswerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @java.lang.Override
    public java.util.List<java.lang.String> getFieldNames(java.lang.Class<? extends io.realm.RealmModel> clazz) {
        // Same validate-then-dispatch order as createColumnInfo, and the proxy's field name list
        // is returned as given.
        io.realm.TestAnswersModuleMediator.checkClass(clazz);

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            return io.realm.AnswerRealmProxy.getFieldNames();
        } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @java.lang.Override
    public java.lang.String getSimpleClassNameImpl(java.lang.Class<? extends io.realm.RealmModel> clazz) {
        // The simple name comes from the matching proxy's getSimpleClassName rather than from
        // clazz itself.
        io.realm.TestAnswersModuleMediator.checkClass(clazz);

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            return io.realm.AnswerRealmProxy.getSimpleClassName();
        } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.getSimpleClassName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @java.lang.Override
    @SuppressWarnings("cast")
    public <E extends io.realm.RealmModel> E newInstance(java.lang.Class<E> clazz, java.lang.Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, java.util.List<java.lang.String> excludeFields) {
        // The context is filled with the realm, row, column info and field options before the
        // proxy constructor runs. It is then cleared in the finally block, so these values do not
        // outlive this call, whether it returns or throws.
        final io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
            try {
                // If baseRealm is not a BaseRealm, this cast throws inside the try, and the
                // finally block still clears the context.
                objectContext.set((io.realm.BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
                // The class check comes after set, so a rejected class still passes through
                // finally, which clears the context.
                io.realm.TestAnswersModuleMediator.checkClass(clazz);

                if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
                    // clazz.cast is a checked runtime cast, so a type mismatch fails here rather
                    // than at the caller.
                    return (E) clazz.cast(new io.realm.AnswerRealmProxy());
                } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
                    return (E) clazz.cast(new io.realm.RealmIntRealmProxy());
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            } finally {
                objectContext.clear();
            }
    }

    @java.lang.Override
    public java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @java.lang.Override
    @SuppressWarnings("cast")
    public <E extends io.realm.RealmModel> E copyOrUpdate(io.realm.Realm realm, E obj, boolean update, java.util.Map<io.realm.RealmModel,io.realm.internal.RealmObjectProxy> cache) {
        // For an object that implements RealmObjectProxy, the superclass is taken on the basis
        // that proxies subclass their model class. Any other object uses its runtime class
        // directly. Example: an AnswerRealmProxy instance resolves to its superclass, while new
        // Answer() resolves to Answer.
        @SuppressWarnings("unchecked") final java.lang.Class<E> clazz = ((obj instanceof io.realm.internal.RealmObjectProxy) ? (java.lang.Class<E>)obj.getClass().getSuperclass() : (java.lang.Class<E>)obj.getClass());

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            // The update flag and the cache are passed on untouched; this method only chooses
            // which proxy does the work.
            return (E)clazz.cast(io.realm.AnswerRealmProxy.copyOrUpdate(realm, (ua.sylevio.vodiytests.model.Answer) obj, update, cache));
        } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return (E)clazz.cast(io.realm.RealmIntRealmProxy.copyOrUpdate(realm, (ua.sylevio.vodiytests.model.RealmInt) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @java.lang.Override
    public void insert(io.realm.Realm realm, io.realm.RealmModel object, java.util.Map<io.realm.RealmModel,java.lang.Long> cache) {
        // Same class resolution as copyOrUpdate. Here the cache maps objects to Long values rather
        // than to proxies.
        final java.lang.Class<? extends io.realm.RealmModel> clazz = ((object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            io.realm.AnswerRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.Answer) object, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            io.realm.RealmIntRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.RealmInt) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @java.lang.Override
    public void insert(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        java.lang.Class<? extends io.realm.RealmModel> clazz = null;
        // One cache, sized to the collection, is shared by the first single-object insert and by
        // the iterator insert for the rest.
        java.util.Map<io.realm.RealmModel,java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel,java.lang.Long>(objects.size());
        // An empty collection skips all of this and inserts nothing. clazz stays null but is never
        // read.
        if (iterator.hasNext()) {
            //  This is the first element, we use it to detect the correct Realm types.
            io.realm.RealmModel object = iterator.next();
            // Only this first element decides which proxy is used, and the remaining elements are
            // not checked here. Example: for [Answer, Answer, Answer] the first object goes to
            // AnswerRealmProxy.insert and the other two go through the iterator overload.
            clazz = ((object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
                io.realm.AnswerRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.Answer) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
                io.realm.RealmIntRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.RealmInt) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already moved past the first element, so the iterator overload
            // receives only the rest. For a single-element collection this call is skipped.
            if (iterator.hasNext()) {
                if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
                    io.realm.AnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
                    io.realm.RealmIntRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @java.lang.Override
    public void insertOrUpdate(io.realm.Realm realm, io.realm.RealmModel obj, java.util.Map<io.realm.RealmModel,java.lang.Long> cache) {
        final java.lang.Class<? extends io.realm.RealmModel> clazz = ((obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            io.realm.AnswerRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.Answer) obj, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            io.realm.RealmIntRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.RealmInt) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @java.lang.Override
    public void insertOrUpdate(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        java.lang.Class<? extends io.realm.RealmModel> clazz = null;
        // As in insert(Realm, Collection), one cache sized to the collection serves both the first
        // element and the rest.
        java.util.Map<io.realm.RealmModel,java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel,java.lang.Long>(objects.size());
        if (iterator.hasNext()) {
            //  This is the first element, we use it to detect the correct Realm types.
            io.realm.RealmModel object = iterator.next();
            // Again, only the first element's class picks the proxy for the whole collection.
            clazz = ((object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
                io.realm.AnswerRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.Answer) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
                io.realm.RealmIntRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.RealmInt) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator is already past the first element, so only the remaining elements reach
            // the proxy's iterator overload.
            if (iterator.hasNext()) {
                if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
                    io.realm.AnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
                    io.realm.RealmIntRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @java.lang.Override
    @SuppressWarnings("cast")
    public <E extends io.realm.RealmModel> E createOrUpdateUsingJsonObject(java.lang.Class<E> clazz, io.realm.Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        // The requested class, not anything in the JSON, chooses the proxy; json and update are
        // passed through as given.
        io.realm.TestAnswersModuleMediator.checkClass(clazz);

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            return (E)clazz.cast(io.realm.AnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return (E)clazz.cast(io.realm.RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @java.lang.Override
    @SuppressWarnings("cast")
    public <E extends io.realm.RealmModel> E createUsingJsonStream(java.lang.Class<E> clazz, io.realm.Realm realm, android.util.JsonReader reader)
        throws java.io.IOException {
        // The reader is handed over at its current position, and which proxy reads from it depends
        // only on clazz.
        io.realm.TestAnswersModuleMediator.checkClass(clazz);

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            return (E)clazz.cast(io.realm.AnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return (E)clazz.cast(io.realm.RealmIntRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @java.lang.Override
    public <E extends io.realm.RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<io.realm.RealmModel,io.realm.internal.RealmObjectProxy.CacheData<io.realm.RealmModel>> cache) {
        // The superclass is taken with no RealmObjectProxy check, so this path expects a proxy
        // instance. A plain model object would resolve to its own parent class, match neither
        // branch and reach the exception.
        @SuppressWarnings("unchecked") final java.lang.Class<E> clazz = (java.lang.Class<E>)realmObject.getClass().getSuperclass();

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            // The proxy is called with 0 as the starting depth, and maxDepth and the cache are
            // passed through unchanged.
            return (E)clazz.cast(io.realm.AnswerRealmProxy.createDetachedCopy((ua.sylevio.vodiytests.model.Answer)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return (E)clazz.cast(io.realm.RealmIntRealmProxy.createDetachedCopy((ua.sylevio.vodiytests.model.RealmInt)realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @java.lang.Override
    public boolean transformerApplied() {
        return true;
    }
}
