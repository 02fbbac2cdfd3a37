/*
 * Declares the Realm module that lists the thirteen model classes making up the database schema.
 * With library set to true, Realm does not add these classes to a default schema, so a
 * configuration has to name this module, as DatabaseHelper does through modules(new DataModule()).
 */
package ua.sylevio.datamodule.database;

import io.realm.annotations.RealmModule;

import ua.sylevio.datamodule.model.Image;
import ua.sylevio.datamodule.model.SudCity;
import ua.sylevio.datamodule.model.SudCityDetail;
import ua.sylevio.datamodule.model.ZakonCategory;
import ua.sylevio.datamodule.model.ZakonItem;
import ua.sylevio.datamodule.model.location.LocationItem;
import ua.sylevio.datamodule.model.mark.MarkCategory;
import ua.sylevio.datamodule.model.mark.MarksItem;
import ua.sylevio.datamodule.model.pdd.PddCategory;
import ua.sylevio.datamodule.model.pdd.PddItem;
import ua.sylevio.datamodule.model.penalty.PenaltyItem;
import ua.sylevio.datamodule.model.znaki.ZnakiCategory;
import ua.sylevio.datamodule.model.znaki.ZnakiItem;

/**
 * A new model class must be added to this list before any Realm opened with this module can store
 * it.
 */
@RealmModule(classes = {LocationItem.class, MarkCategory.class, MarksItem.class, PddCategory.class,
        PddItem.class, PenaltyItem.class, ZnakiCategory.class, ZnakiItem.class, Image.class, SudCity.class,
        SudCityDetail.class, ZakonCategory.class, ZakonItem.class}, library = true)
public class DataModule {
}
