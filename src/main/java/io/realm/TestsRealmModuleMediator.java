/*
 * Routes schema lookups, object construction, copying, inserts and JSON creation for six model
 * classes (Answer, Ticket, RealmInt, QuestionImage, Question, Theme) to the generated proxy class
 * for each. Each method first settles on one model class, either passed in or worked out from an
 * object. It compares that class by equals against the six in turn and calls the static method of
 * the same name on the matching proxy. A class that matches none of them ends in the exception
 * built by getMissingProxyClassException. The only shared state is the fixed class set, plus the
 * object context that newInstance fills before building a proxy and clears afterwards.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.List;

/**
 * The module annotation registers this mediator. Every overridden method repeats the same
 * six-branch equals chain, so adding a model class means adding a branch to each method and an
 * entry to both the class set and the schema map below.
 */
@io.realm.annotations.RealmModule
class TestsRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Fixed set of the six model classes this mediator accepts. It is built once at class load and
     * wrapped as unmodifiable, so the instance handed out by getModelClasses cannot be changed by
     * callers.
     */
    private static final java.util.Set<Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // The capacity hint of 6 equals the number of entries added below.
        java.util.Set<Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<>(6);
        modelClasses.add(ua.sylevio.vodiytests.model.Answer.class);
        modelClasses.add(ua.sylevio.vodiytests.model.Ticket.class);
        modelClasses.add(ua.sylevio.vodiytests.model.RealmInt.class);
        modelClasses.add(ua.sylevio.vodiytests.model.QuestionImage.class);
        modelClasses.add(ua.sylevio.vodiytests.model.Question.class);
        modelClasses.add(ua.sylevio.vodiytests.model.Theme.class);
        // Only the unmodifiable view is kept; the local modelClasses set is not reachable once
        // this block ends.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, pairing each model class with the schema info its proxy
     * reports. The keys are the same six classes as MODEL_CLASSES, and the two lists must be kept
     * in step.
     */
    @Override
    public java.util.Map<Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        java.util.Map<Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> infoMap = new java.util.HashMap<>(6);
        infoMap.put(ua.sylevio.vodiytests.model.Answer.class, io.realm.AnswerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.vodiytests.model.Ticket.class, io.realm.TicketRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.vodiytests.model.RealmInt.class, io.realm.RealmIntRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.vodiytests.model.QuestionImage.class, io.realm.QuestionImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.vodiytests.model.Question.class, io.realm.QuestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.vodiytests.model.Theme.class, io.realm.ThemeRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Runs the inherited checkClass on the class first, then returns the column info that the
     * matching proxy builds from schemaInfo. Matching is by exact class equality, so the order of
     * the branches does not change the result.
     */
    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(Class<? extends io.realm.RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            return io.realm.AnswerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
            return io.realm.TicketRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
            return io.realm.QuestionImageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
            return io.realm.QuestionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
            return io.realm.ThemeRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz equals none of the six classes; the method throws rather than
        // returning null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Uses the same checkClass-then-equals dispatch as createColumnInfo; the list comes straight
     * from the proxy's static getFieldNames.
     */
    @Override
    public java.util.List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            return io.realm.AnswerRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
            return io.realm.TicketRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
            return io.realm.QuestionImageRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
            return io.realm.QuestionRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
            return io.realm.ThemeRealmProxy.getFieldNames();
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the name each proxy reports for its class, after the same checkClass call and equals
     * chain.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            return io.realm.AnswerRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
            return io.realm.TicketRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
            return io.realm.QuestionImageRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
            return io.realm.QuestionRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
            return io.realm.ThemeRealmProxy.getSimpleClassName();
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The proxy constructors take no arguments, so realm, row, column info, the default-value flag
     * and the excluded field names are first placed in the shared object context for the proxy to
     * read while it is built.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before checkClass runs, so even a failing check passes through
            // the finally block that clears it.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
                // clazz.cast returns type E without an unchecked cast; it succeeds because the
                // proxy's superclass is the model class just matched.
                return clazz.cast(new io.realm.AnswerRealmProxy());
            }
            if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
                return clazz.cast(new io.realm.TicketRealmProxy());
            }
            if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
                return clazz.cast(new io.realm.RealmIntRealmProxy());
            }
            if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
                return clazz.cast(new io.realm.QuestionImageRealmProxy());
            }
            if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
                return clazz.cast(new io.realm.QuestionRealmProxy());
            }
            if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
                return clazz.cast(new io.realm.ThemeRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally, whether a proxy was returned or an exception thrown, keeps this
            // call's realm, row and column values from being seen by the next object built through
            // the same context.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call, not a copy.
     */
    @Override
    public java.util.Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm through the proxy for its model class, passing update and the cache
     * through unchanged, and casts the proxy's result back to E. Unlike the methods that take a
     * Class argument, this one makes no checkClass call, so an unknown class is reported only by
     * the final throw.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmModel,RealmObjectProxy> cache) {
        // A managed object is an instance of a generated proxy subclass, so its superclass is
        // taken; a plain object uses its own class. For example, an AnswerRealmProxy and a plain
        // Answer both resolve to Answer.class. Any other subclass of a model class that is not a
        // proxy resolves to itself, matches no branch and throws.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            return clazz.cast(io.realm.AnswerRealmProxy.copyOrUpdate(realm, (ua.sylevio.vodiytests.model.Answer) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
            return clazz.cast(io.realm.TicketRealmProxy.copyOrUpdate(realm, (ua.sylevio.vodiytests.model.Ticket) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return clazz.cast(io.realm.RealmIntRealmProxy.copyOrUpdate(realm, (ua.sylevio.vodiytests.model.RealmInt) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
            return clazz.cast(io.realm.QuestionImageRealmProxy.copyOrUpdate(realm, (ua.sylevio.vodiytests.model.QuestionImage) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
            return clazz.cast(io.realm.QuestionRealmProxy.copyOrUpdate(realm, (ua.sylevio.vodiytests.model.Question) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
            return clazz.cast(io.realm.ThemeRealmProxy.copyOrUpdate(realm, (ua.sylevio.vodiytests.model.Theme) obj, update, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Resolves the model class the same way as copyOrUpdate and hands the object and the caller's
     * cache to that proxy's insert. Nothing is returned, and an unmatched class throws.
     */
    @Override
    public void insert(Realm realm, RealmModel object, java.util.Map<RealmModel,Long> cache) {
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            io.realm.AnswerRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.Answer) object, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
            io.realm.TicketRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.Ticket) object, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            io.realm.RealmIntRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.RealmInt) object, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
            io.realm.QuestionImageRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.QuestionImage) object, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
            io.realm.QuestionRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.Question) object, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
            io.realm.ThemeRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.Theme) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert for a collection: one cache, sized to the collection, is shared by every element
     * written during this call.
     */
    @Override
    public void insert(Realm realm, java.util.Collection<? extends RealmModel> objects) {
        java.util.Iterator<? extends RealmModel> iterator = objects.iterator();
        java.util.Map<RealmModel,Long> cache = new java.util.HashMap<>(objects.size());
        // An empty collection skips the whole block and returns without writing or throwing.
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            // Only this first element's class is resolved, and it picks the proxy for the whole
            // collection.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
                io.realm.AnswerRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.Answer) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
                io.realm.TicketRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.Ticket) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
                io.realm.RealmIntRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.RealmInt) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
                io.realm.QuestionImageRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.QuestionImage) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
                io.realm.QuestionRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.Question) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
                io.realm.ThemeRealmProxy.insert(realm, (ua.sylevio.vodiytests.model.Theme) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection is finished at this point.
            if (!iterator.hasNext()) {
                return;
            }
            // The iterator has already moved past the first element, so the proxy's iterator
            // overload receives only the rest. For example, with three Answer objects the first
            // goes through the single-object insert above, and the remaining two go through
            // AnswerRealmProxy.insert(realm, iterator, cache).
            if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
                io.realm.AnswerRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
                io.realm.TicketRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
                io.realm.RealmIntRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
                io.realm.QuestionImageRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
                io.realm.QuestionRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
                io.realm.ThemeRealmProxy.insert(realm, iterator, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Resolves and dispatches like the single-object insert but calls each proxy's insertOrUpdate,
     * passing the caller's cache through.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, java.util.Map<RealmModel,Long> cache) {
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            io.realm.AnswerRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.Answer) obj, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
            io.realm.TicketRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.Ticket) obj, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            io.realm.RealmIntRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.RealmInt) obj, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
            io.realm.QuestionImageRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.QuestionImage) obj, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
            io.realm.QuestionRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.Question) obj, cache);
        } else if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
            io.realm.ThemeRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.Theme) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert. Empty input does nothing; the first element picks the proxy
     * and is written on its own; any remaining elements go to that proxy's iterator overload with
     * the shared cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, java.util.Collection<? extends RealmModel> objects) {
        java.util.Iterator<? extends RealmModel> iterator = objects.iterator();
        // Capacity follows the collection size, one slot per element.
        java.util.Map<RealmModel,Long> cache = new java.util.HashMap<>(objects.size());
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
                io.realm.AnswerRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.Answer) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
                io.realm.TicketRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.Ticket) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
                io.realm.RealmIntRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.RealmInt) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
                io.realm.QuestionImageRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.QuestionImage) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
                io.realm.QuestionRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.Question) object, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
                io.realm.ThemeRealmProxy.insertOrUpdate(realm, (ua.sylevio.vodiytests.model.Theme) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Returning here keeps a single-element collection from reaching the iterator
            // overload.
            if (!iterator.hasNext()) {
                return;
            }
            if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
                io.realm.AnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
                io.realm.TicketRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
                io.realm.RealmIntRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
                io.realm.QuestionImageRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
                io.realm.QuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
                io.realm.ThemeRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Checks clazz, then lets the matching proxy create or update an object from json, with update
     * passed through. A JSONException thrown by the proxy reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        checkClass(clazz);

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            return clazz.cast(io.realm.AnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
            return clazz.cast(io.realm.TicketRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return clazz.cast(io.realm.RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
            return clazz.cast(io.realm.QuestionImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
            return clazz.cast(io.realm.QuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
            return clazz.cast(io.realm.ThemeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Uses the same dispatch but reads from a streaming JsonReader instead of a JSONObject; an
     * IOException from the proxy propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, android.util.JsonReader reader)
        throws java.io.IOException {
        checkClass(clazz);

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            return clazz.cast(io.realm.AnswerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
            return clazz.cast(io.realm.TicketRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return clazz.cast(io.realm.RealmIntRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
            return clazz.cast(io.realm.QuestionImageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
            return clazz.cast(io.realm.QuestionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
            return clazz.cast(io.realm.ThemeRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Dispatches on the superclass of realmObject, with no fallback to the object's own class as
     * copyOrUpdate has. An object that is not a proxy therefore matches a branch only if its
     * parent class is one of the six.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is expected to be a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(ua.sylevio.vodiytests.model.Answer.class)) {
            // 0 is passed as the starting depth alongside maxDepth, and the caller's cache is
            // handed through unchanged.
            return clazz.cast(io.realm.AnswerRealmProxy.createDetachedCopy((ua.sylevio.vodiytests.model.Answer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Ticket.class)) {
            return clazz.cast(io.realm.TicketRealmProxy.createDetachedCopy((ua.sylevio.vodiytests.model.Ticket) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.RealmInt.class)) {
            return clazz.cast(io.realm.RealmIntRealmProxy.createDetachedCopy((ua.sylevio.vodiytests.model.RealmInt) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.QuestionImage.class)) {
            return clazz.cast(io.realm.QuestionImageRealmProxy.createDetachedCopy((ua.sylevio.vodiytests.model.QuestionImage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Question.class)) {
            return clazz.cast(io.realm.QuestionRealmProxy.createDetachedCopy((ua.sylevio.vodiytests.model.Question) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.vodiytests.model.Theme.class)) {
            return clazz.cast(io.realm.ThemeRealmProxy.createDetachedCopy((ua.sylevio.vodiytests.model.Theme) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a constant true that does not depend on any input or state.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
