/*
 * A static initializer pairs 23 country names with flag icon resources and loads them into a
 * LinkedHashMap. The names are lowercase with spaces and punctuation dropped, such as koreasouth
 * or unitedarabemirates. Capacities.forSize receives the same count as the array length.
 * MapFiller.putAll then adds the pairs in array order.
 */
package app.datastore;

import app.capacity.Capacities;
import app.collections.MapFiller;
import app.core.Pair;

import com.cocrlye.baby.vpn.app.R;

import java.util.LinkedHashMap;

public final class CountryIconMap {
    public static final CountryIconMap instance = null;

    // Flag icons keyed by country name.
    static {
        // The array length has to match the number of slots filled below. A slot left unfilled
        // stays null when the array is handed to MapFiller.putAll, and a 24th assignment would
        // throw ArrayIndexOutOfBoundsException.
        Pair[] pairs = new Pair[23];
        Integer iconAustralia = R.mipmap.icon_australia;
        // Keys are plain lowercase strings, so a lookup only matches in that exact form: hongkong
        // matches, while Hong Kong or HongKong do not.
        pairs[0] = new Pair<>("australia", iconAustralia);
        Integer iconBelgium = R.mipmap.icon_belgium;
        pairs[1] = new Pair<>("belgium", iconBelgium);
        Integer iconBrazil = R.mipmap.icon_brazil;
        pairs[2] = new Pair<>("brazil", iconBrazil);
        Integer iconCanada = R.mipmap.icon_canada;
        pairs[3] = new Pair<>("canada", iconCanada);
        Integer iconFrance = R.mipmap.icon_france;
        pairs[4] = new Pair<>("france", iconFrance);
        Integer iconGermany = R.mipmap.icon_germany;
        pairs[5] = new Pair<>("germany", iconGermany);
        Integer iconHongkong = R.mipmap.icon_hongkong;
        pairs[6] = new Pair<>("hongkong", iconHongkong);
        Integer iconIndia = R.mipmap.icon_india;
        pairs[7] = new Pair<>("india", iconIndia);
        Integer iconIreland = R.mipmap.icon_ireland;
        pairs[8] = new Pair<>("ireland", iconIreland);
        Integer iconItaly = R.mipmap.icon_italy;
        pairs[9] = new Pair<>("italy", iconItaly);
        Integer iconJapan = R.mipmap.icon_japan;
        pairs[10] = new Pair<>("japan", iconJapan);
        Integer iconKoreasouth = R.mipmap.icon_koreasouth;
        pairs[11] = new Pair<>("koreasouth", iconKoreasouth);
        Integer iconNetherlands = R.mipmap.icon_netherlands;
        pairs[12] = new Pair<>("netherlands", iconNetherlands);
        Integer iconNewzealand = R.mipmap.icon_newzealand;
        pairs[13] = new Pair<>("newzealand", iconNewzealand);
        Integer iconNorway = R.mipmap.icon_norway;
        pairs[14] = new Pair<>("norway", iconNorway);
        Integer iconRussianfederation = R.mipmap.icon_russianfederation;
        pairs[15] = new Pair<>("russianfederation", iconRussianfederation);
        Integer iconSingapore = R.mipmap.icon_singapore;
        pairs[16] = new Pair<>("singapore", iconSingapore);
        Integer iconSweden = R.mipmap.icon_sweden;
        pairs[17] = new Pair<>("sweden", iconSweden);
        Integer iconSwitzerland = R.mipmap.icon_switzerland;
        pairs[18] = new Pair<>("switzerland", iconSwitzerland);
        Integer iconTaiwan = R.mipmap.icon_taiwan;
        pairs[19] = new Pair<>("taiwan", iconTaiwan);
        Integer iconUnitedarabemirates = R.mipmap.icon_unitedarabemirates;
        pairs[20] = new Pair<>("unitedarabemirates", iconUnitedarabemirates);
        Integer iconUnitedkingdom = R.mipmap.icon_unitedkingdom;
        pairs[21] = new Pair<>("unitedkingdom", iconUnitedkingdom);
        Integer iconUnitedstates = R.mipmap.icon_unitedstates;
        pairs[22] = new Pair<>("unitedstates", iconUnitedstates);
        // LinkedHashMap keeps insertion order, so iterating the map follows the array order, which
        // is alphabetical by key. The value 23 passed to Capacities.forSize is the entry count, so
        // adding or removing a pair means updating it together with the array size.
        MapFiller.putAll(new LinkedHashMap<>(Capacities.forSize(23)), pairs);
    }
}
