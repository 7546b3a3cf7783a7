package belvevan;


import com.valbeto.epaper.commons.epaperdb.EpaperDatabase_Impl;

import epaper.EditionCodeConverter;

/**
 * Room DAO of the city_edition table; the insert adapter (kind 6) stores each edition code list
 * as JSON text.
 */
public final class EpaperDao {
    public final EpaperDatabase_Impl db;
    public final EditionCodeConverter editionCodeConverter = new EditionCodeConverter();
    public final CityEditionInsertAdapter __insertAdapterOfBelveVanEntity;

    public EpaperDao(EpaperDatabase_Impl db) {
        this.db = db;
        this.__insertAdapterOfBelveVanEntity = new CityEditionInsertAdapter();
    }
}
