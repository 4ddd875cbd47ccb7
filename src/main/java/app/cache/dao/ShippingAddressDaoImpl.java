/*
 * Persists shipping addresses in a local SQLite table through Room and reads them back as nested
 * objects. Each address is stored as one flat row of 77 columns. Its optional Country, Province,
 * City, District and SubDistrict objects, and the objects nested inside them, each take a run of
 * prefixed columns such as city_province_country_name. Writes go through one reusable INSERT OR
 * REPLACE adapter that flattens an address onto those columns, and a shared DELETE statement
 * removes rows by id. Reads run plain SELECTs on Room's executors as suspend calls or as a Flow,
 * and rebuild each nested object from its prefixed columns.
 */
package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.City;
import com.eldarel.wallet.datasource.db.cache.entity.Country;
import com.eldarel.wallet.datasource.db.cache.entity.District;
import com.eldarel.wallet.datasource.db.cache.entity.Province;
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress;
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements ShippingAddressDao against one RoomDatabase. The insert adapter and the shared delete
 * statement are built once in the constructor and reused by every call, so an instance should live
 * as long as the database it wraps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShippingAddressDaoImpl implements ShippingAddressDao {
  // Database that every operation runs against. It supplies the transactions for replaceAll and
  // deleteById, the executors used by CoroutinesRoom, and the table invalidation that wakes
  // observeAll's Flow.
  private final RoomDatabase db;

  // Reusable insert that binds one ShippingAddress onto all 77 placeholders of the INSERT OR
  // REPLACE query. replaceAll passes it the whole list, so every element goes through the same
  // bind logic.
  private final EntityInsertionAdapter<ShippingAddress> __insertionAdapterOfShippingAddress;

  // Compiled DELETE-by-id statement, shared across calls. It is acquired before each use and
  // released after, so concurrent deleteById calls do not bind over each other's id.
  private final SharedSQLiteStatement __preparedStmtOfCountById;

  // Builds the insert adapter and the shared delete statement. Neither runs any SQL here; both
  // only hold the database and produce their query text when it is needed.
  public ShippingAddressDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfShippingAddress = new EntityInsertionAdapter<ShippingAddress>(db) {
      @Override
      public String createQuery() {
        // Lists the 77 columns in the exact order that bind fills them. Indices 1 to 17 are the
        // address's own fields. Then come country (18 to 21), province (22 to 28), city object (29
        // to 41), district (42 to 57) and subDistrict (58 to 77). Adding or reordering a column
        // means changing this list, the placeholder count and every bind index below together.
        // With OR REPLACE, a row that breaks a uniqueness constraint is deleted before the new row
        // goes in, rather than failing the insert.
        return "INSERT OR REPLACE INTO `ShippingAddress` (`id`,`address`,`addressType`,`city`,`cityId`,`areaId`,`suburbId`,`provinceId`,`countryId`,`defaultAddress`,`isSelected`,`phone`,`recipientName`,`zipcode`,`email`,`latitude`,`longitude`,`country_id`,`country_name`,`country_code`,`country_isActive`,`province_id`,`province_name`,`province_countryId`,`province_country_id`,`province_country_name`,`province_country_code`,`province_country_isActive`,`city_id`,`city_name`,`city_province_id`,`city_province_name`,`city_province_countryId`,`city_province_country_id`,`city_province_country_name`,`city_province_country_code`,`city_province_country_isActive`,`city_country_id`,`city_country_name`,`city_country_code`,`city_country_isActive`,`district_id`,`district_name`,`district_isActive`,`district_city_id`,`district_city_name`,`district_city_province_id`,`district_city_province_name`,`district_city_province_countryId`,`district_city_province_country_id`,`district_city_province_country_name`,`district_city_province_country_code`,`district_city_province_country_isActive`,`district_city_country_id`,`district_city_country_name`,`district_city_country_code`,`district_city_country_isActive`,`subDistrict_id`,`subDistrict_name`,`subDistrict_isActive`,`subDistrict_postCode`,`subDistrict_district_id`,`subDistrict_district_name`,`subDistrict_district_isActive`,`subDistrict_district_city_id`,`subDistrict_district_city_name`,`subDistrict_district_city_province_id`,`subDistrict_district_city_province_name`,`subDistrict_district_city_province_countryId`,`subDistrict_district_city_province_country_id`,`subDistrict_district_city_province_country_name`,`subDistrict_district_city_province_country_code`,`subDistrict_district_city_province_country_isActive`,`subDistrict_district_city_country_id`,`subDistrict_district_city_country_name`,`subDistrict_district_city_country_code`,`subDistrict_district_city_country_isActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 77 placeholders for one address. The compiled statement is reused for each
      // element of a list, so every branch binds each index it owns, either to a value or to NULL.
      // If one were skipped, the previous address's value could be written into the next row.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ShippingAddress value) {
        // Every nullable String field follows this pattern: a null value binds SQL NULL, and
        // anything else binds as TEXT at its fixed index. Here the id goes to index 1.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAddress());
        }
        if (value.getAddressType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAddressType());
        }
        if (value.getCity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCity());
        }
        if (value.getCityId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCityId());
        }
        if (value.getAreaId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAreaId());
        }
        if (value.getSuburbId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getSuburbId());
        }
        if (value.getProvinceId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getProvinceId());
        }
        // countryId is a boxed Integer bound as an INTEGER with bindLong. This differs from the
        // TEXT country_id at index 18, which belongs to the embedded Country object.
        if (value.getCountryId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getCountryId());
        }
        // A nullable Boolean is stored in three states: null becomes NULL, true becomes 1 and
        // false becomes 0. The read side turns any non-zero value back into true, so a stored 1
        // comes back as true and a stored NULL comes back as null.
        final Integer _tmp;
        if (value.getDefaultAddress() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDefaultAddress() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        // isSelected uses the same three-state Boolean mapping as defaultAddress and goes to index
        // 11.
        final Integer _tmp_1;
        if (value.isSelected() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSelected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        if (value.getPhone() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPhone());
        }
        if (value.getRecipientName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getRecipientName());
        }
        if (value.getZipcode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getZipcode());
        }
        if (value.getEmail() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getEmail());
        }
        // Latitude and longitude are nullable Doubles bound as REAL at indices 16 and 17. A null
        // coordinate is stored as NULL, not as 0.0.
        if (value.getLatitude() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, value.getLongitude());
        }
        // The top-level country occupies indices 18 to 21 in the order id, name, code, isActive.
        // When the address has no country, all four are bound NULL. That gives the all-NULL
        // pattern that observeAll reads back as a null Country.
        final Country _tmpCountry = value.getCountry();
        if (_tmpCountry != null) {
          if (_tmpCountry.getId() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpCountry.getId());
          }
          if (_tmpCountry.getName() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpCountry.getName());
          }
          if (_tmpCountry.getCode() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpCountry.getCode());
          }
          // isActive is a primitive boolean, so a present Country always writes 0 or 1 at index
          // 21. This keeps the stored row from being all NULL even when id, name and code are all
          // null, so such a Country still reads back as a non-null object.
          final int _tmp_2 = _tmpCountry.isActive() ? 1 : 0;
          statement.bindLong(21, _tmp_2);
        } else {
          // With no country, all four of its columns are written NULL so none of them keep a value
          // from an earlier bind.
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
        // The province occupies 7 columns. Indices 22 to 24 hold id, name and the TEXT countryId.
        // Indices 25 to 28 hold its own nested Country in the same id, name, code, isActive order
        // as the top-level country.
        final Province _tmpProvince = value.getProvince();
        if (_tmpProvince != null) {
          if (_tmpProvince.getId() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpProvince.getId());
          }
          if (_tmpProvince.getName() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpProvince.getName());
          }
          if (_tmpProvince.getCountryId() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpProvince.getCountryId());
          }
          // The province's nested country is optional on its own. A present province with no
          // country still writes its three own columns and NULL into 25 to 28.
          final Country _tmpCountry_1 = _tmpProvince.getCountry();
          if (_tmpCountry_1 != null) {
            if (_tmpCountry_1.getId() == null) {
              statement.bindNull(25);
            } else {
              statement.bindString(25, _tmpCountry_1.getId());
            }
            if (_tmpCountry_1.getName() == null) {
              statement.bindNull(26);
            } else {
              statement.bindString(26, _tmpCountry_1.getName());
            }
            if (_tmpCountry_1.getCode() == null) {
              statement.bindNull(27);
            } else {
              statement.bindString(27, _tmpCountry_1.getCode());
            }
            final int _tmp_3 = _tmpCountry_1.isActive() ? 1 : 0;
            statement.bindLong(28, _tmp_3);
          } else {
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
          }
        } else {
          // With no province, the whole 7-column run 22 to 28 is NULL, including the nested
          // country slots, so the read side sees the province as absent.
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
        }
        // The City object, from getCityObj, is separate from the String city at index 4. It fills
        // indices 29 to 41: id and name at 29 and 30, a nested province at 31 to 37, and a nested
        // country at 38 to 41.
        final City _tmpCity = value.getCityObj();
        if (_tmpCity != null) {
          if (_tmpCity.getId() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpCity.getId());
          }
          if (_tmpCity.getName() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpCity.getName());
          }
          // The city's province repeats the 7-column province layout shifted to start at 31. For
          // example, its country's isActive lands at 37, which is 28 + 9.
          final Province _tmpProvince_1 = _tmpCity.getProvince();
          if (_tmpProvince_1 != null) {
            if (_tmpProvince_1.getId() == null) {
              statement.bindNull(31);
            } else {
              statement.bindString(31, _tmpProvince_1.getId());
            }
            if (_tmpProvince_1.getName() == null) {
              statement.bindNull(32);
            } else {
              statement.bindString(32, _tmpProvince_1.getName());
            }
            if (_tmpProvince_1.getCountryId() == null) {
              statement.bindNull(33);
            } else {
              statement.bindString(33, _tmpProvince_1.getCountryId());
            }
            final Country _tmpCountry_2 = _tmpProvince_1.getCountry();
            if (_tmpCountry_2 != null) {
              if (_tmpCountry_2.getId() == null) {
                statement.bindNull(34);
              } else {
                statement.bindString(34, _tmpCountry_2.getId());
              }
              if (_tmpCountry_2.getName() == null) {
                statement.bindNull(35);
              } else {
                statement.bindString(35, _tmpCountry_2.getName());
              }
              if (_tmpCountry_2.getCode() == null) {
                statement.bindNull(36);
              } else {
                statement.bindString(36, _tmpCountry_2.getCode());
              }
              final int _tmp_4 = _tmpCountry_2.isActive() ? 1 : 0;
              statement.bindLong(37, _tmp_4);
            } else {
              statement.bindNull(34);
              statement.bindNull(35);
              statement.bindNull(36);
              statement.bindNull(37);
            }
          } else {
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
          }
          // The city's own country is independent of the country inside its province. It takes the
          // four slots 38 to 41.
          final Country _tmpCountry_3 = _tmpCity.getCountry();
          if (_tmpCountry_3 != null) {
            if (_tmpCountry_3.getId() == null) {
              statement.bindNull(38);
            } else {
              statement.bindString(38, _tmpCountry_3.getId());
            }
            if (_tmpCountry_3.getName() == null) {
              statement.bindNull(39);
            } else {
              statement.bindString(39, _tmpCountry_3.getName());
            }
            if (_tmpCountry_3.getCode() == null) {
              statement.bindNull(40);
            } else {
              statement.bindString(40, _tmpCountry_3.getCode());
            }
            final int _tmp_5 = _tmpCountry_3.isActive() ? 1 : 0;
            statement.bindLong(41, _tmp_5);
          } else {
            statement.bindNull(38);
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
          }
        } else {
          // A missing city clears its full 13-column run, 29 to 41. That covers every nested
          // province and country slot, not just the city's own two.
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
        // The district fills indices 42 to 57. Indices 42 to 44 hold id, name and isActive.
        // Indices 45 to 57 hold a nested City in the same 13-column layout used at 29 to 41,
        // shifted by 16 positions.
        final District _tmpDistrict = value.getDistrict();
        if (_tmpDistrict != null) {
          if (_tmpDistrict.getId() == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, _tmpDistrict.getId());
          }
          if (_tmpDistrict.getName() == null) {
            statement.bindNull(43);
          } else {
            statement.bindString(43, _tmpDistrict.getName());
          }
          // The district's isActive is written whenever a district is present. It is 0 or 1, never
          // NULL, because the getter returns a primitive.
          final int _tmp_6 = _tmpDistrict.isActive() ? 1 : 0;
          statement.bindLong(44, _tmp_6);
          // The nested city follows the city layout: id and name at 45 and 46, province at 47 to
          // 53, country at 54 to 57.
          final City _tmpCity_1 = _tmpDistrict.getCity();
          if (_tmpCity_1 != null) {
            if (_tmpCity_1.getId() == null) {
              statement.bindNull(45);
            } else {
              statement.bindString(45, _tmpCity_1.getId());
            }
            if (_tmpCity_1.getName() == null) {
              statement.bindNull(46);
            } else {
              statement.bindString(46, _tmpCity_1.getName());
            }
            final Province _tmpProvince_2 = _tmpCity_1.getProvince();
            if (_tmpProvince_2 != null) {
              if (_tmpProvince_2.getId() == null) {
                statement.bindNull(47);
              } else {
                statement.bindString(47, _tmpProvince_2.getId());
              }
              if (_tmpProvince_2.getName() == null) {
                statement.bindNull(48);
              } else {
                statement.bindString(48, _tmpProvince_2.getName());
              }
              if (_tmpProvince_2.getCountryId() == null) {
                statement.bindNull(49);
              } else {
                statement.bindString(49, _tmpProvince_2.getCountryId());
              }
              final Country _tmpCountry_4 = _tmpProvince_2.getCountry();
              if (_tmpCountry_4 != null) {
                if (_tmpCountry_4.getId() == null) {
                  statement.bindNull(50);
                } else {
                  statement.bindString(50, _tmpCountry_4.getId());
                }
                if (_tmpCountry_4.getName() == null) {
                  statement.bindNull(51);
                } else {
                  statement.bindString(51, _tmpCountry_4.getName());
                }
                if (_tmpCountry_4.getCode() == null) {
                  statement.bindNull(52);
                } else {
                  statement.bindString(52, _tmpCountry_4.getCode());
                }
                final int _tmp_7 = _tmpCountry_4.isActive() ? 1 : 0;
                statement.bindLong(53, _tmp_7);
              } else {
                statement.bindNull(50);
                statement.bindNull(51);
                statement.bindNull(52);
                statement.bindNull(53);
              }
            } else {
              statement.bindNull(47);
              statement.bindNull(48);
              statement.bindNull(49);
              statement.bindNull(50);
              statement.bindNull(51);
              statement.bindNull(52);
              statement.bindNull(53);
            }
            final Country _tmpCountry_5 = _tmpCity_1.getCountry();
            if (_tmpCountry_5 != null) {
              if (_tmpCountry_5.getId() == null) {
                statement.bindNull(54);
              } else {
                statement.bindString(54, _tmpCountry_5.getId());
              }
              if (_tmpCountry_5.getName() == null) {
                statement.bindNull(55);
              } else {
                statement.bindString(55, _tmpCountry_5.getName());
              }
              if (_tmpCountry_5.getCode() == null) {
                statement.bindNull(56);
              } else {
                statement.bindString(56, _tmpCountry_5.getCode());
              }
              final int _tmp_8 = _tmpCountry_5.isActive() ? 1 : 0;
              statement.bindLong(57, _tmp_8);
            } else {
              statement.bindNull(54);
              statement.bindNull(55);
              statement.bindNull(56);
              statement.bindNull(57);
            }
          } else {
            statement.bindNull(45);
            statement.bindNull(46);
            statement.bindNull(47);
            statement.bindNull(48);
            statement.bindNull(49);
            statement.bindNull(50);
            statement.bindNull(51);
            statement.bindNull(52);
            statement.bindNull(53);
            statement.bindNull(54);
            statement.bindNull(55);
            statement.bindNull(56);
            statement.bindNull(57);
          }
        } else {
          // A missing district clears all 16 of its columns, 42 to 57.
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
          statement.bindNull(53);
          statement.bindNull(54);
          statement.bindNull(55);
          statement.bindNull(56);
          statement.bindNull(57);
        }
        // The subDistrict fills the last 20 slots, 58 to 77. Indices 58 to 61 hold id, name,
        // isActive and postCode. Indices 62 to 77 hold a nested District in the 16-column district
        // layout, shifted from 42 to 62.
        final SubDistrict _tmpSubDistrict = value.getSubDistrict();
        if (_tmpSubDistrict != null) {
          if (_tmpSubDistrict.getId() == null) {
            statement.bindNull(58);
          } else {
            statement.bindString(58, _tmpSubDistrict.getId());
          }
          if (_tmpSubDistrict.getName() == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, _tmpSubDistrict.getName());
          }
          // isActive for the subDistrict is written before postCode. This matches the column order
          // in the INSERT list, where subDistrict_isActive precedes subDistrict_postCode.
          final int _tmp_9 = _tmpSubDistrict.isActive() ? 1 : 0;
          statement.bindLong(60, _tmp_9);
          if (_tmpSubDistrict.getPostCode() == null) {
            statement.bindNull(61);
          } else {
            statement.bindString(61, _tmpSubDistrict.getPostCode());
          }
          // The nested district's own columns are 62 to 64. Its city takes 65 to 77.
          final District _tmpDistrict_1 = _tmpSubDistrict.getDistrict();
          if (_tmpDistrict_1 != null) {
            if (_tmpDistrict_1.getId() == null) {
              statement.bindNull(62);
            } else {
              statement.bindString(62, _tmpDistrict_1.getId());
            }
            if (_tmpDistrict_1.getName() == null) {
              statement.bindNull(63);
            } else {
              statement.bindString(63, _tmpDistrict_1.getName());
            }
            final int _tmp_10 = _tmpDistrict_1.isActive() ? 1 : 0;
            statement.bindLong(64, _tmp_10);
            // The deepest city uses 65 and 66 for id and name, 67 to 73 for its province and 74 to
            // 77 for its country. Index 77 is the last placeholder in the query.
            final City _tmpCity_2 = _tmpDistrict_1.getCity();
            if (_tmpCity_2 != null) {
              if (_tmpCity_2.getId() == null) {
                statement.bindNull(65);
              } else {
                statement.bindString(65, _tmpCity_2.getId());
              }
              if (_tmpCity_2.getName() == null) {
                statement.bindNull(66);
              } else {
                statement.bindString(66, _tmpCity_2.getName());
              }
              // The province inside the subDistrict's district city binds 67 to 69 for its own
              // fields and 70 to 73 for its country.
              final Province _tmpProvince_3 = _tmpCity_2.getProvince();
              if (_tmpProvince_3 != null) {
                if (_tmpProvince_3.getId() == null) {
                  statement.bindNull(67);
                } else {
                  statement.bindString(67, _tmpProvince_3.getId());
                }
                if (_tmpProvince_3.getName() == null) {
                  statement.bindNull(68);
                } else {
                  statement.bindString(68, _tmpProvince_3.getName());
                }
                if (_tmpProvince_3.getCountryId() == null) {
                  statement.bindNull(69);
                } else {
                  statement.bindString(69, _tmpProvince_3.getCountryId());
                }
                final Country _tmpCountry_6 = _tmpProvince_3.getCountry();
                if (_tmpCountry_6 != null) {
                  if (_tmpCountry_6.getId() == null) {
                    statement.bindNull(70);
                  } else {
                    statement.bindString(70, _tmpCountry_6.getId());
                  }
                  if (_tmpCountry_6.getName() == null) {
                    statement.bindNull(71);
                  } else {
                    statement.bindString(71, _tmpCountry_6.getName());
                  }
                  if (_tmpCountry_6.getCode() == null) {
                    statement.bindNull(72);
                  } else {
                    statement.bindString(72, _tmpCountry_6.getCode());
                  }
                  final int _tmp_11 = _tmpCountry_6.isActive() ? 1 : 0;
                  statement.bindLong(73, _tmp_11);
                } else {
                  statement.bindNull(70);
                  statement.bindNull(71);
                  statement.bindNull(72);
                  statement.bindNull(73);
                }
              } else {
                statement.bindNull(67);
                statement.bindNull(68);
                statement.bindNull(69);
                statement.bindNull(70);
                statement.bindNull(71);
                statement.bindNull(72);
                statement.bindNull(73);
              }
              // This country is the last nested object. Its isActive at index 77 completes the
              // statement.
              final Country _tmpCountry_7 = _tmpCity_2.getCountry();
              if (_tmpCountry_7 != null) {
                if (_tmpCountry_7.getId() == null) {
                  statement.bindNull(74);
                } else {
                  statement.bindString(74, _tmpCountry_7.getId());
                }
                if (_tmpCountry_7.getName() == null) {
                  statement.bindNull(75);
                } else {
                  statement.bindString(75, _tmpCountry_7.getName());
                }
                if (_tmpCountry_7.getCode() == null) {
                  statement.bindNull(76);
                } else {
                  statement.bindString(76, _tmpCountry_7.getCode());
                }
                final int _tmp_12 = _tmpCountry_7.isActive() ? 1 : 0;
                statement.bindLong(77, _tmp_12);
              } else {
                statement.bindNull(74);
                statement.bindNull(75);
                statement.bindNull(76);
                statement.bindNull(77);
              }
            } else {
              statement.bindNull(65);
              statement.bindNull(66);
              statement.bindNull(67);
              statement.bindNull(68);
              statement.bindNull(69);
              statement.bindNull(70);
              statement.bindNull(71);
              statement.bindNull(72);
              statement.bindNull(73);
              statement.bindNull(74);
              statement.bindNull(75);
              statement.bindNull(76);
              statement.bindNull(77);
            }
          } else {
            statement.bindNull(62);
            statement.bindNull(63);
            statement.bindNull(64);
            statement.bindNull(65);
            statement.bindNull(66);
            statement.bindNull(67);
            statement.bindNull(68);
            statement.bindNull(69);
            statement.bindNull(70);
            statement.bindNull(71);
            statement.bindNull(72);
            statement.bindNull(73);
            statement.bindNull(74);
            statement.bindNull(75);
            statement.bindNull(76);
            statement.bindNull(77);
          }
        } else {
          // With no subDistrict, the final 20 placeholders, 58 to 77, are all bound NULL, so all
          // 77 are set on every path through bind.
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
          statement.bindNull(62);
          statement.bindNull(63);
          statement.bindNull(64);
          statement.bindNull(65);
          statement.bindNull(66);
          statement.bindNull(67);
          statement.bindNull(68);
          statement.bindNull(69);
          statement.bindNull(70);
          statement.bindNull(71);
          statement.bindNull(72);
          statement.bindNull(73);
          statement.bindNull(74);
          statement.bindNull(75);
          statement.bindNull(76);
          statement.bindNull(77);
        }
      }
    };
    // Shared compiled statement for deleteById. A NULL id matches no row, because id = NULL is
    // never true in SQL.
    this.__preparedStmtOfCountById = new SharedSQLiteStatement(db) {
      // Deletes by an exact id match with one placeholder. deleteById binds that placeholder at
      // index 1 on each call.
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ShippingAddress WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns no classes, because every column here maps to a String, Integer, Double or Boolean
  // that Room stores without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  // Inserts every address in the list inside one transaction. If any insert throws, none of them
  // stay. Each element is written with INSERT OR REPLACE, and no DELETE is issued, so rows whose
  // keys are absent from the list stay in the table. An empty list commits a transaction that
  // changes nothing.
  @Override
  public Object replaceAll(final List<ShippingAddress> addresses,
      final Continuation<? super Unit> continuation) {
    // The true flag tells Room to run the callable on its transaction executor. The returned
    // Object is the suspend result: either Unit or the marker that the coroutine suspended.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction wraps the whole list, so all inserts commit together and the
        // table's observers are notified once, after the commit.
        db.beginTransaction();
        try {
          __insertionAdapterOfShippingAddress.insert(addresses);
          // Marks the transaction for commit only after every insert succeeded. An exception skips
          // this line, so endTransaction rolls everything back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction on both the success and the failure path. Without the finally
          // block, a thrown insert would leave the transaction open on this connection.
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes rows whose id equals the given value and returns how many were removed. The count is 0
  // when nothing matched, and also for a null id, as the earlier comment on the shared statement
  // explains.
  @Override
  public Object deleteById(final String id, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Takes the shared compiled statement. It must be handed back with release in the finally
        // block below, whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCountById.acquire();
        // Binds the id to the single placeholder. A null id is bound as NULL rather than causing a
        // Java exception.
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        // Runs the delete in its own transaction, so the change commits and table observers such
        // as observeAll's Flow are notified when it ends.
        db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows the DELETE removed. For example, if two
          // rows share the given id, the result is 2.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          // Releases the statement only after the transaction has ended, so the next caller gets a
          // statement that is no longer executing.
          __preparedStmtOfCountById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns, as a suspend call, the row count produced by the SELECT below. It reads without
  // opening a write transaction.
  @Override
  public Object count(final Continuation<? super Integer> continuation) {
    // COUNT(id) skips rows whose id column is NULL, so such rows are never counted, whatever the
    // WHERE clause decides.
    final String _sql = "SELECT COUNT(id) FROM ShippingAddress WHERE cityId != 0 OR cityId != null";
    // Takes a pooled query object with zero bind arguments. It goes back to the pool in the
    // finally block after the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine interrupt the running query instead of
    // waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read on Room's query executor rather than inside a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // An aggregate query returns one row, so moveToFirst normally succeeds. The else branch
          // still gives 0 if the cursor is empty.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Closes the cursor before the pooled query is returned, on both the success and the
          // exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Streams the full table as lists of nested ShippingAddress objects. The Flow re-runs the SELECT
  // whenever the ShippingAddress table is reported as changed, so each emission is a fresh list
  // that reflects inserts and deletes made through this DAO.
  @Override
  public Flow<List<ShippingAddress>> observeAll() {
    final String _sql = "SELECT * FROM ShippingAddress";
    // The query object is acquired once and reused for every re-run of the Flow. It is therefore
    // not released after each read but in finalize at the end of the callable's life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array is the set of tables whose invalidation triggers a new query. Only
    // ShippingAddress is listed because every column comes from that one table.
    return CoroutinesRoom.createFlow(db, false, new String[] {"ShippingAddress"}, new Callable<List<ShippingAddress>>() {
      @Override
      public List<ShippingAddress> call() throws Exception {
        // No cancellation signal is passed here. A query already running finishes even if the
        // collector stops.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run. A column that the query does not
          // return makes this throw before any row is read. The names match the INSERT column list
          // one for one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfSuburbId = CursorUtil.getColumnIndexOrThrow(_cursor, "suburbId");
          final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfDefaultAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAddress");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "country_isActive");
          final int _cursorIndexOfProvinceId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final int _cursorIndexOfProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_countryId");
          final int _cursorIndexOfProvinceCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_id");
          final int _cursorIndexOfProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_name");
          final int _cursorIndexOfProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_code");
          final int _cursorIndexOfProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_isActive");
          final int _cursorIndexOfCityId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCityProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_id");
          final int _cursorIndexOfCityProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_name");
          final int _cursorIndexOfCityProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_countryId");
          final int _cursorIndexOfCityProvinceCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_id");
          final int _cursorIndexOfCityProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_name");
          final int _cursorIndexOfCityProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_code");
          final int _cursorIndexOfCityProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_isActive");
          final int _cursorIndexOfCityCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_country_id");
          final int _cursorIndexOfCityCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_country_name");
          final int _cursorIndexOfCityCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_country_code");
          final int _cursorIndexOfCityCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "city_country_isActive");
          final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name");
          final int _cursorIndexOfDistrictIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "district_isActive");
          final int _cursorIndexOfDistrictCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_id");
          final int _cursorIndexOfDistrictCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_name");
          final int _cursorIndexOfDistrictCityProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_id");
          final int _cursorIndexOfDistrictCityProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_name");
          final int _cursorIndexOfDistrictCityProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_countryId");
          final int _cursorIndexOfDistrictCityProvinceCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_id");
          final int _cursorIndexOfDistrictCityProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_name");
          final int _cursorIndexOfDistrictCityProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_code");
          final int _cursorIndexOfDistrictCityProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_isActive");
          final int _cursorIndexOfDistrictCityCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_country_id");
          final int _cursorIndexOfDistrictCityCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_country_name");
          final int _cursorIndexOfDistrictCityCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_country_code");
          final int _cursorIndexOfDistrictCityCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_country_isActive");
          final int _cursorIndexOfSubDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_id");
          final int _cursorIndexOfSubDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_name");
          final int _cursorIndexOfSubDistrictIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_isActive");
          final int _cursorIndexOfSubDistrictPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_postCode");
          final int _cursorIndexOfSubDistrictDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_id");
          final int _cursorIndexOfSubDistrictDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_name");
          final int _cursorIndexOfSubDistrictDistrictIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_isActive");
          final int _cursorIndexOfSubDistrictDistrictCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_id");
          final int _cursorIndexOfSubDistrictDistrictCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_name");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_id");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_name");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_countryId");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_id");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_name");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_code");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_isActive");
          final int _cursorIndexOfSubDistrictDistrictCityCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_country_id");
          final int _cursorIndexOfSubDistrictDistrictCityCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_country_name");
          final int _cursorIndexOfSubDistrictDistrictCityCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_country_code");
          final int _cursorIndexOfSubDistrictDistrictCityCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_country_isActive");
          // Sizes the list to the cursor's row count up front, so adding rows does not reallocate.
          // An empty table yields an empty list, not null.
          final List<ShippingAddress> _result = new ArrayList<ShippingAddress>(_cursor.getCount());
          // Each pass reads one row into one ShippingAddress. The scalar fields come first, then
          // the nested objects in the same order the writer binds them.
          while (_cursor.moveToNext()) {
            final ShippingAddress _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpAddressType;
            if (_cursor.isNull(_cursorIndexOfAddressType)) {
              _tmpAddressType = null;
            } else {
              _tmpAddressType = _cursor.getString(_cursorIndexOfAddressType);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpCityId;
            if (_cursor.isNull(_cursorIndexOfCityId)) {
              _tmpCityId = null;
            } else {
              _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            }
            final String _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
            }
            final String _tmpSuburbId;
            if (_cursor.isNull(_cursorIndexOfSuburbId)) {
              _tmpSuburbId = null;
            } else {
              _tmpSuburbId = _cursor.getString(_cursorIndexOfSuburbId);
            }
            final String _tmpProvinceId;
            if (_cursor.isNull(_cursorIndexOfProvinceId)) {
              _tmpProvinceId = null;
            } else {
              _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
            }
            // countryId is read back with getInt into a boxed Integer. The isNull check keeps a
            // NULL column as null rather than 0.
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            // Rebuilds the nullable Boolean in two steps. NULL becomes null; otherwise any
            // non-zero integer becomes true. For example, a stored 1 gives true, 0 gives false and
            // NULL gives null.
            final Boolean _tmpDefaultAddress;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDefaultAddress)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDefaultAddress);
            }
            if (_tmp == null) {
              _tmpDefaultAddress = null;
            } else {
              _tmpDefaultAddress = _tmp != 0;
            }
            final Boolean _tmpIsSelected;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            if (_tmp_1 == null) {
              _tmpIsSelected = null;
            } else {
              _tmpIsSelected = _tmp_1 != 0;
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final String _tmpZipCode;
            if (_cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipCode = null;
            } else {
              _tmpZipCode = _cursor.getString(_cursorIndexOfZipcode);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            // An embedded object is read as null only when all of its columns are null.
            final Country _tmpCountry;
            // A Country written by bind always has its isActive column set to 0 or 1, so this
            // check only yields null for rows written with no country at all. In that case indices
            // 18 to 21 were all bound NULL.
            if (_cursor.isNull(_cursorIndexOfCountryId_1) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfCountryIsActive)) {
              _tmpCountry = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfCountryId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfCountryId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfCountryName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfCountryName);
              }
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCountryCode);
              }
              final boolean _tmpIsActive;
              final int _tmp_2;
              // isActive is read without a null check because the test above already found at
              // least one of the four columns non-null. For rows written by bind, that column
              // holds 0 or 1.
              _tmp_2 = _cursor.getInt(_cursorIndexOfCountryIsActive);
              _tmpIsActive = _tmp_2 != 0;
              _tmpCountry = new Country(_tmpId_1,_tmpName,_tmpCode,_tmpIsActive);
            }
            final Province _tmpProvince;
            // The province counts as present if any of its 7 columns, including those of its
            // nested country, is non-null. So a province whose only data is its country still
            // comes back as an object.
            if (_cursor.isNull(_cursorIndexOfProvinceId_1) && _cursor.isNull(_cursorIndexOfProvinceName) && _cursor.isNull(_cursorIndexOfProvinceCountryId) && _cursor.isNull(_cursorIndexOfProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfProvinceCountryName) && _cursor.isNull(_cursorIndexOfProvinceCountryCode) && _cursor.isNull(_cursorIndexOfProvinceCountryIsActive)) {
              _tmpProvince = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfProvinceId_1)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfProvinceId_1);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfProvinceName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfProvinceName);
              }
              final String _tmpCountryId_1;
              if (_cursor.isNull(_cursorIndexOfProvinceCountryId)) {
                _tmpCountryId_1 = null;
              } else {
                _tmpCountryId_1 = _cursor.getString(_cursorIndexOfProvinceCountryId);
              }
              final Country _tmpCountry_1;
              // The nested country is tested separately from the province's own fields. A province
              // with id and name but no country reads back with a null country.
              if (_cursor.isNull(_cursorIndexOfProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfProvinceCountryName) && _cursor.isNull(_cursorIndexOfProvinceCountryCode) && _cursor.isNull(_cursorIndexOfProvinceCountryIsActive)) {
                _tmpCountry_1 = null;
              } else {
                final String _tmpId_3;
                if (_cursor.isNull(_cursorIndexOfProvinceCountryId_1)) {
                  _tmpId_3 = null;
                } else {
                  _tmpId_3 = _cursor.getString(_cursorIndexOfProvinceCountryId_1);
                }
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfProvinceCountryName)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(_cursorIndexOfProvinceCountryName);
                }
                final String _tmpCode_1;
                if (_cursor.isNull(_cursorIndexOfProvinceCountryCode)) {
                  _tmpCode_1 = null;
                } else {
                  _tmpCode_1 = _cursor.getString(_cursorIndexOfProvinceCountryCode);
                }
                final boolean _tmpIsActive_1;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfProvinceCountryIsActive);
                _tmpIsActive_1 = _tmp_3 != 0;
                _tmpCountry_1 = new Country(_tmpId_3,_tmpName_2,_tmpCode_1,_tmpIsActive_1);
              }
              // The Province constructor takes the country object before the TEXT countryId. This
              // differs from the column order id, name, countryId, so the arguments are passed in
              // constructor order, not cursor order.
              _tmpProvince = new Province(_tmpId_2,_tmpName_1,_tmpCountry_1,_tmpCountryId_1);
            }
            final City _tmpCity_1;
            // The City object is absent only if all 13 of its columns are NULL. Those are its id
            // and name plus the 7 province and 4 country columns nested inside it.
            if (_cursor.isNull(_cursorIndexOfCityId_1) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfCityProvinceId) && _cursor.isNull(_cursorIndexOfCityProvinceName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfCityProvinceCountryIsActive) && _cursor.isNull(_cursorIndexOfCityCountryId) && _cursor.isNull(_cursorIndexOfCityCountryName) && _cursor.isNull(_cursorIndexOfCityCountryCode) && _cursor.isNull(_cursorIndexOfCityCountryIsActive)) {
              _tmpCity_1 = null;
            } else {
              final String _tmpId_4;
              if (_cursor.isNull(_cursorIndexOfCityId_1)) {
                _tmpId_4 = null;
              } else {
                _tmpId_4 = _cursor.getString(_cursorIndexOfCityId_1);
              }
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfCityName)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfCityName);
              }
              final Province _tmpProvince_1;
              // This province inside the city is read with the same 7-column rule as the top-level
              // one, using the city_province_ columns.
              if (_cursor.isNull(_cursorIndexOfCityProvinceId) && _cursor.isNull(_cursorIndexOfCityProvinceName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfCityProvinceCountryIsActive)) {
                _tmpProvince_1 = null;
              } else {
                final String _tmpId_5;
                if (_cursor.isNull(_cursorIndexOfCityProvinceId)) {
                  _tmpId_5 = null;
                } else {
                  _tmpId_5 = _cursor.getString(_cursorIndexOfCityProvinceId);
                }
                final String _tmpName_4;
                if (_cursor.isNull(_cursorIndexOfCityProvinceName)) {
                  _tmpName_4 = null;
                } else {
                  _tmpName_4 = _cursor.getString(_cursorIndexOfCityProvinceName);
                }
                final String _tmpCountryId_2;
                if (_cursor.isNull(_cursorIndexOfCityProvinceCountryId)) {
                  _tmpCountryId_2 = null;
                } else {
                  _tmpCountryId_2 = _cursor.getString(_cursorIndexOfCityProvinceCountryId);
                }
                final Country _tmpCountry_2;
                if (_cursor.isNull(_cursorIndexOfCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfCityProvinceCountryIsActive)) {
                  _tmpCountry_2 = null;
                } else {
                  final String _tmpId_6;
                  if (_cursor.isNull(_cursorIndexOfCityProvinceCountryId_1)) {
                    _tmpId_6 = null;
                  } else {
                    _tmpId_6 = _cursor.getString(_cursorIndexOfCityProvinceCountryId_1);
                  }
                  final String _tmpName_5;
                  if (_cursor.isNull(_cursorIndexOfCityProvinceCountryName)) {
                    _tmpName_5 = null;
                  } else {
                    _tmpName_5 = _cursor.getString(_cursorIndexOfCityProvinceCountryName);
                  }
                  final String _tmpCode_2;
                  if (_cursor.isNull(_cursorIndexOfCityProvinceCountryCode)) {
                    _tmpCode_2 = null;
                  } else {
                    _tmpCode_2 = _cursor.getString(_cursorIndexOfCityProvinceCountryCode);
                  }
                  final boolean _tmpIsActive_2;
                  final int _tmp_4;
                  _tmp_4 = _cursor.getInt(_cursorIndexOfCityProvinceCountryIsActive);
                  _tmpIsActive_2 = _tmp_4 != 0;
                  _tmpCountry_2 = new Country(_tmpId_6,_tmpName_5,_tmpCode_2,_tmpIsActive_2);
                }
                _tmpProvince_1 = new Province(_tmpId_5,_tmpName_4,_tmpCountry_2,_tmpCountryId_2);
              }
              final Country _tmpCountry_3;
              // The city's own country is checked on its four city_country_ columns, independently
              // of the country inside its province.
              if (_cursor.isNull(_cursorIndexOfCityCountryId) && _cursor.isNull(_cursorIndexOfCityCountryName) && _cursor.isNull(_cursorIndexOfCityCountryCode) && _cursor.isNull(_cursorIndexOfCityCountryIsActive)) {
                _tmpCountry_3 = null;
              } else {
                final String _tmpId_7;
                if (_cursor.isNull(_cursorIndexOfCityCountryId)) {
                  _tmpId_7 = null;
                } else {
                  _tmpId_7 = _cursor.getString(_cursorIndexOfCityCountryId);
                }
                final String _tmpName_6;
                if (_cursor.isNull(_cursorIndexOfCityCountryName)) {
                  _tmpName_6 = null;
                } else {
                  _tmpName_6 = _cursor.getString(_cursorIndexOfCityCountryName);
                }
                final String _tmpCode_3;
                if (_cursor.isNull(_cursorIndexOfCityCountryCode)) {
                  _tmpCode_3 = null;
                } else {
                  _tmpCode_3 = _cursor.getString(_cursorIndexOfCityCountryCode);
                }
                final boolean _tmpIsActive_3;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCityCountryIsActive);
                _tmpIsActive_3 = _tmp_5 != 0;
                _tmpCountry_3 = new Country(_tmpId_7,_tmpName_6,_tmpCode_3,_tmpIsActive_3);
              }
              // The City constructor takes id, name, province, then country, which matches the
              // nesting order the writer uses at indices 29 to 41.
              _tmpCity_1 = new City(_tmpId_4,_tmpName_3,_tmpProvince_1,_tmpCountry_3);
            }
            final District _tmpDistrict;
            // The district is absent only when all 16 of its columns are NULL, including the
            // nested city's 13. Since bind writes isActive as 0 or 1 for any present district, the
            // district_isActive column alone separates present from absent for rows written here.
            if (_cursor.isNull(_cursorIndexOfDistrictId) && _cursor.isNull(_cursorIndexOfDistrictName) && _cursor.isNull(_cursorIndexOfDistrictIsActive) && _cursor.isNull(_cursorIndexOfDistrictCityId) && _cursor.isNull(_cursorIndexOfDistrictCityName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive) && _cursor.isNull(_cursorIndexOfDistrictCityCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityCountryIsActive)) {
              _tmpDistrict = null;
            } else {
              final String _tmpId_8;
              if (_cursor.isNull(_cursorIndexOfDistrictId)) {
                _tmpId_8 = null;
              } else {
                _tmpId_8 = _cursor.getString(_cursorIndexOfDistrictId);
              }
              final String _tmpName_7;
              if (_cursor.isNull(_cursorIndexOfDistrictName)) {
                _tmpName_7 = null;
              } else {
                _tmpName_7 = _cursor.getString(_cursorIndexOfDistrictName);
              }
              final boolean _tmpIsActive_4;
              final int _tmp_6;
              // The district's isActive is read directly. When the district is present, the writer
              // has stored 0 or 1 there.
              _tmp_6 = _cursor.getInt(_cursorIndexOfDistrictIsActive);
              _tmpIsActive_4 = _tmp_6 != 0;
              final City _tmpCity_2;
              // The city nested in the district reuses the 13-column City test on the
              // district_city_ columns.
              if (_cursor.isNull(_cursorIndexOfDistrictCityId) && _cursor.isNull(_cursorIndexOfDistrictCityName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive) && _cursor.isNull(_cursorIndexOfDistrictCityCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityCountryIsActive)) {
                _tmpCity_2 = null;
              } else {
                final String _tmpId_9;
                if (_cursor.isNull(_cursorIndexOfDistrictCityId)) {
                  _tmpId_9 = null;
                } else {
                  _tmpId_9 = _cursor.getString(_cursorIndexOfDistrictCityId);
                }
                final String _tmpName_8;
                if (_cursor.isNull(_cursorIndexOfDistrictCityName)) {
                  _tmpName_8 = null;
                } else {
                  _tmpName_8 = _cursor.getString(_cursorIndexOfDistrictCityName);
                }
                final Province _tmpProvince_2;
                // The province inside the district's city reads its own fields first, then its
                // nested country from the district_city_province_country_ columns.
                if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive)) {
                  _tmpProvince_2 = null;
                } else {
                  final String _tmpId_10;
                  if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceId)) {
                    _tmpId_10 = null;
                  } else {
                    _tmpId_10 = _cursor.getString(_cursorIndexOfDistrictCityProvinceId);
                  }
                  final String _tmpName_9;
                  if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceName)) {
                    _tmpName_9 = null;
                  } else {
                    _tmpName_9 = _cursor.getString(_cursorIndexOfDistrictCityProvinceName);
                  }
                  final String _tmpCountryId_3;
                  if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId)) {
                    _tmpCountryId_3 = null;
                  } else {
                    _tmpCountryId_3 = _cursor.getString(_cursorIndexOfDistrictCityProvinceCountryId);
                  }
                  final Country _tmpCountry_4;
                  if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive)) {
                    _tmpCountry_4 = null;
                  } else {
                    final String _tmpId_11;
                    if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId_1)) {
                      _tmpId_11 = null;
                    } else {
                      _tmpId_11 = _cursor.getString(_cursorIndexOfDistrictCityProvinceCountryId_1);
                    }
                    final String _tmpName_10;
                    if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName)) {
                      _tmpName_10 = null;
                    } else {
                      _tmpName_10 = _cursor.getString(_cursorIndexOfDistrictCityProvinceCountryName);
                    }
                    final String _tmpCode_4;
                    if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode)) {
                      _tmpCode_4 = null;
                    } else {
                      _tmpCode_4 = _cursor.getString(_cursorIndexOfDistrictCityProvinceCountryCode);
                    }
                    final boolean _tmpIsActive_5;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfDistrictCityProvinceCountryIsActive);
                    _tmpIsActive_5 = _tmp_7 != 0;
                    _tmpCountry_4 = new Country(_tmpId_11,_tmpName_10,_tmpCode_4,_tmpIsActive_5);
                  }
                  _tmpProvince_2 = new Province(_tmpId_10,_tmpName_9,_tmpCountry_4,_tmpCountryId_3);
                }
                final Country _tmpCountry_5;
                // The district city's own country is read from the four district_city_country_
                // columns.
                if (_cursor.isNull(_cursorIndexOfDistrictCityCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityCountryIsActive)) {
                  _tmpCountry_5 = null;
                } else {
                  final String _tmpId_12;
                  if (_cursor.isNull(_cursorIndexOfDistrictCityCountryId)) {
                    _tmpId_12 = null;
                  } else {
                    _tmpId_12 = _cursor.getString(_cursorIndexOfDistrictCityCountryId);
                  }
                  final String _tmpName_11;
                  if (_cursor.isNull(_cursorIndexOfDistrictCityCountryName)) {
                    _tmpName_11 = null;
                  } else {
                    _tmpName_11 = _cursor.getString(_cursorIndexOfDistrictCityCountryName);
                  }
                  final String _tmpCode_5;
                  if (_cursor.isNull(_cursorIndexOfDistrictCityCountryCode)) {
                    _tmpCode_5 = null;
                  } else {
                    _tmpCode_5 = _cursor.getString(_cursorIndexOfDistrictCityCountryCode);
                  }
                  final boolean _tmpIsActive_6;
                  final int _tmp_8;
                  _tmp_8 = _cursor.getInt(_cursorIndexOfDistrictCityCountryIsActive);
                  _tmpIsActive_6 = _tmp_8 != 0;
                  _tmpCountry_5 = new Country(_tmpId_12,_tmpName_11,_tmpCode_5,_tmpIsActive_6);
                }
                _tmpCity_2 = new City(_tmpId_9,_tmpName_8,_tmpProvince_2,_tmpCountry_5);
              }
              // The District constructor takes id, name, isActive, then city, which matches the
              // order of its columns 42 to 57.
              _tmpDistrict = new District(_tmpId_8,_tmpName_7,_tmpIsActive_4,_tmpCity_2);
            }
            final SubDistrict _tmpSubDistrict;
            // The subDistrict is absent only if all 20 of its columns are NULL. That covers its
            // four own fields and the full 16-column nested district.
            if (_cursor.isNull(_cursorIndexOfSubDistrictId) && _cursor.isNull(_cursorIndexOfSubDistrictName) && _cursor.isNull(_cursorIndexOfSubDistrictIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictPostCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryIsActive)) {
              _tmpSubDistrict = null;
            } else {
              final String _tmpId_13;
              if (_cursor.isNull(_cursorIndexOfSubDistrictId)) {
                _tmpId_13 = null;
              } else {
                _tmpId_13 = _cursor.getString(_cursorIndexOfSubDistrictId);
              }
              final String _tmpName_12;
              if (_cursor.isNull(_cursorIndexOfSubDistrictName)) {
                _tmpName_12 = null;
              } else {
                _tmpName_12 = _cursor.getString(_cursorIndexOfSubDistrictName);
              }
              final boolean _tmpIsActive_7;
              final int _tmp_9;
              // The subDistrict's isActive is read before postCode, following the column order of
              // the table.
              _tmp_9 = _cursor.getInt(_cursorIndexOfSubDistrictIsActive);
              _tmpIsActive_7 = _tmp_9 != 0;
              final String _tmpPostCode;
              if (_cursor.isNull(_cursorIndexOfSubDistrictPostCode)) {
                _tmpPostCode = null;
              } else {
                _tmpPostCode = _cursor.getString(_cursorIndexOfSubDistrictPostCode);
              }
              final District _tmpDistrict_1;
              // The nested district under the subDistrict is tested on its 16
              // subDistrict_district_ columns, the same shape as the top-level district check.
              if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryIsActive)) {
                _tmpDistrict_1 = null;
              } else {
                final String _tmpId_14;
                if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictId)) {
                  _tmpId_14 = null;
                } else {
                  _tmpId_14 = _cursor.getString(_cursorIndexOfSubDistrictDistrictId);
                }
                final String _tmpName_13;
                if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictName)) {
                  _tmpName_13 = null;
                } else {
                  _tmpName_13 = _cursor.getString(_cursorIndexOfSubDistrictDistrictName);
                }
                final boolean _tmpIsActive_8;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictIsActive);
                _tmpIsActive_8 = _tmp_10 != 0;
                final City _tmpCity_3;
                // The deepest city is read from the subDistrict_district_city_ columns, with its
                // own province and country nested below it.
                if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryIsActive)) {
                  _tmpCity_3 = null;
                } else {
                  final String _tmpId_15;
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityId)) {
                    _tmpId_15 = null;
                  } else {
                    _tmpId_15 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityId);
                  }
                  final String _tmpName_14;
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName)) {
                    _tmpName_14 = null;
                  } else {
                    _tmpName_14 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityName);
                  }
                  final Province _tmpProvince_3;
                  // The province in the deepest city is read from the
                  // subDistrict_district_city_province_ columns.
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive)) {
                    _tmpProvince_3 = null;
                  } else {
                    final String _tmpId_16;
                    if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId)) {
                      _tmpId_16 = null;
                    } else {
                      _tmpId_16 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceId);
                    }
                    final String _tmpName_15;
                    if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName)) {
                      _tmpName_15 = null;
                    } else {
                      _tmpName_15 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceName);
                    }
                    final String _tmpCountryId_4;
                    if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId)) {
                      _tmpCountryId_4 = null;
                    } else {
                      _tmpCountryId_4 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId);
                    }
                    final Country _tmpCountry_6;
                    // The country inside that province is the innermost object of the row,
                    // matching the writer's indices 70 to 73.
                    if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId_1) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive)) {
                      _tmpCountry_6 = null;
                    } else {
                      final String _tmpId_17;
                      if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId_1)) {
                        _tmpId_17 = null;
                      } else {
                        _tmpId_17 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId_1);
                      }
                      final String _tmpName_16;
                      if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName)) {
                        _tmpName_16 = null;
                      } else {
                        _tmpName_16 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName);
                      }
                      final String _tmpCode_6;
                      if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode)) {
                        _tmpCode_6 = null;
                      } else {
                        _tmpCode_6 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode);
                      }
                      final boolean _tmpIsActive_9;
                      final int _tmp_11;
                      _tmp_11 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive);
                      _tmpIsActive_9 = _tmp_11 != 0;
                      _tmpCountry_6 = new Country(_tmpId_17,_tmpName_16,_tmpCode_6,_tmpIsActive_9);
                    }
                    _tmpProvince_3 = new Province(_tmpId_16,_tmpName_15,_tmpCountry_6,_tmpCountryId_4);
                  }
                  final Country _tmpCountry_7;
                  // This last country block reads the four columns that bind fills at indices 74
                  // to 77.
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryIsActive)) {
                    _tmpCountry_7 = null;
                  } else {
                    final String _tmpId_18;
                    if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryId)) {
                      _tmpId_18 = null;
                    } else {
                      _tmpId_18 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityCountryId);
                    }
                    final String _tmpName_17;
                    if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryName)) {
                      _tmpName_17 = null;
                    } else {
                      _tmpName_17 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityCountryName);
                    }
                    final String _tmpCode_7;
                    if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityCountryCode)) {
                      _tmpCode_7 = null;
                    } else {
                      _tmpCode_7 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityCountryCode);
                    }
                    final boolean _tmpIsActive_10;
                    final int _tmp_12;
                    _tmp_12 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityCountryIsActive);
                    _tmpIsActive_10 = _tmp_12 != 0;
                    _tmpCountry_7 = new Country(_tmpId_18,_tmpName_17,_tmpCode_7,_tmpIsActive_10);
                  }
                  _tmpCity_3 = new City(_tmpId_15,_tmpName_14,_tmpProvince_3,_tmpCountry_7);
                }
                _tmpDistrict_1 = new District(_tmpId_14,_tmpName_13,_tmpIsActive_8,_tmpCity_3);
              }
              // The SubDistrict constructor takes id, name, isActive, postCode, then district, in
              // the same order as its columns 58 to 77.
              _tmpSubDistrict = new SubDistrict(_tmpId_13,_tmpName_12,_tmpIsActive_7,_tmpPostCode,_tmpDistrict_1);
            }
            // The ShippingAddress constructor order differs from the column order. The country
            // object comes before countryId, and the nested objects come before defaultAddress and
            // isSelected. Each argument therefore matches by meaning, not by cursor position.
            _item = new ShippingAddress(_tmpId,_tmpAddress,_tmpAddressType,_tmpCity,_tmpCityId,_tmpAreaId,_tmpSuburbId,_tmpProvinceId,_tmpCountry,_tmpCountryId,_tmpProvince,_tmpCity_1,_tmpDistrict,_tmpSubDistrict,_tmpDefaultAddress,_tmpIsSelected,_tmpPhone,_tmpRecipientName,_tmpZipCode,_tmpEmail,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
          }
          // Returns a new list on each run. No list is shared between emissions of the Flow.
          return _result;
        } finally {
          // Only the cursor is closed here. The query object stays alive because the Flow may run
          // this callable again after the next table change.
          _cursor.close();
        }
      }

      // Returns the reused query object to Room's pool once the callable is no longer referenced.
      // Per-run cleanup cannot do this because the object must survive between emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
