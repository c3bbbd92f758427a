/*
 * String values naming POI types. Each one is a key of JedAITypesToJedAICategoriesMapping, and a
 * lookup there turns a type into its category. The values are lowercase with underscores and are
 * matched by exact string equality through that map, so a misspelt or differently cased type gets
 * null back. Every constant here has a put in the mapping, and a new constant needs its own put
 * there, or its lookup also yields null.
 */
package com.fenronor.jedai.common.poi;

/**
 * JedAI poi types.
 * Each type belongs to exactly one category.
 */
public class JedAIPoiTypes {

    /**
     * WORK and HOME carry a my_ prefix in their values and are the only types mapped to the
     * PERSONAL category.
     */
    public static final String WORK = "my_work";
    public static final String HOME = "my_home";
    /**
     * BASKETBALL_COURT, SOCCER_FIELD, TENNIS_COURT, GOLF, GYM, EXTREME_SPORTS, SWIMMING_POOL, SKI
     * and SPORTS all resolve to SPORT.
     */
    public static final String BASKETBALL_COURT = "basketball_court";
    public static final String GENERAL_ENTERTAINMENT = "general_entertainment";
    public static final String MUSIC_VENUE = "music_venue";
    public static final String FAMILY_ENTERTAINMENT = "family_entertainment";
    public static final String RV_PARK = "rv_park";
    public static final String FUNERAL_HOME = "funeral_home";
    public static final String LAUNDRY = "laundry";
    public static final String INSURANCE_AGENCY = "insurance_agency";
    public static final String BUSINESS_CENTER = "business_center";
    public static final String BOOK_SHOP = "book_shop";
    /**
     * TRUCK_STOP resolves to FOOD, not TRANSPORT or TRAVEL, so grouping by category places it with
     * RESTAURANT.
     */
    public static final String TRUCK_STOP = "truck_stop";
    public static final String HOME_STORE = "home_store";
    public static final String ASSISTED_LIVING = "assisted_living";
    public static final String FLORIST = "florist";
    public static final String DISCOUNT_SHOP = "discount_shop";
    public static final String STORAGE = "storage";
    public static final String LOCAL_GOVERNMENT_OFFICE = "local_government_office";
    /**
     * UNIVERSITY resolves to EDUCATION, as do COLLEGE, K12_SCHOOL, PRESCHOOL and ADULT_EDUCATION.
     */
    public static final String UNIVERSITY = "university";
    public static final String AIRPORT = "airport";
    public static final String INDUSTRIAL_ZONE = "industrial_zone";
    public static final String MUSEUM = "museum";
    public static final String CEMETERY = "cemetery";
    public static final String SWIMMING_POOL = "swimming_pool";
    public static final String BICYCLE_SHOP = "bicycle_shop";
    public static final String COLLEGE = "college";
    public static final String TRAVEL_AGENCY = "travel_agency";
    public static final String EXTREME_SPORTS = "extreme_sports";
    public static final String SKI_SHOP = "ski_shop";
    public static final String PRESCHOOL = "preschool";
    public static final String LOCKSMITH = "locksmith";
    public static final String DENTIST = "dentist";
    public static final String AMUSEMENT_PARK = "amusement_park";
    /**
     * BEAUTY_SHOP resolves to SHOPPING, while BEAUTY_SALON and HAIR_CARE resolve to WELLNESS, so
     * near-identical names do not share a category.
     */
    public static final String BEAUTY_SHOP = "beauty_shop";
    public static final String AUTOMOTIVE_SHOP = "automotive_shop";
    public static final String BEAUTY_SALON = "beauty_salon";
    public static final String SOCCER_FIELD = "soccer_field";
    /**
     * FOOD_STORE resolves to SHOPPING, not FOOD, and so do GROCERY_STORE, SUPERMARKET and MARKET.
     */
    public static final String FOOD_STORE = "food_store";
    public static final String AUDITORIUM = "auditorium";
    /**
     * OTHER and UNKNOWN each map to the category with the same string, which gives an explicit
     * type for either case.
     */
    public static final String OTHER = "other";
    public static final String UNKNOWN = "unknown";
    /**
     * TRANSPORT has the value transport, equal to the TRANSPORT category string, yet the mapping
     * sends this type to TRAVEL.
     */
    public static final String TRANSPORT = "transport";
    public static final String ART = "art";
    public static final String CLOTHING_SHOP = "clothing_shop";
    public static final String LIBRARY = "library";
    public static final String TENNIS_COURT = "tennis_court";
    public static final String FIRE_STATION = "fire_station";
    public static final String CAR_REPAIR = "car_repair";
    public static final String SPORT_SHOP = "sport_shop";
    public static final String SHOE_SHOP = "shoe_shop";
    /**
     * DRUGSTORE resolves to MEDICAL together with DENTIST, HOSPITAL and GENERAL_MEDICAL, not to
     * SHOPPING.
     */
    public static final String DRUGSTORE = "drugstore";
    public static final String JEWELRY_SHOP = "jewelry_shop";
    public static final String POST_OFFICE = "post_office";
    public static final String RECREATION = "recreation";
    public static final String PARK = "park";
    public static final String PARKING = "parking";
    public static final String NIGHTLIFE = "nightlife";
    public static final String GOLF = "golf";
    public static final String SPIRITUAL_CENTER = "spiritual_center";
    public static final String ELECTRONICS_SHOP = "electronics_shop";
    public static final String MOVIE_THEATER = "movie_theater";
    public static final String LAWYER = "lawyer";
    public static final String SUPERSTORE = "superstore";
    public static final String CAFE = "cafe";
    public static final String CAMPGROUND = "campground";
    public static final String STADIUM = "stadium";
    public static final String DEPARTMENT_STORE = "department_store";
    public static final String SPA = "spa";
    public static final String SUPERMARKET = "supermarket";
    public static final String CONVENTION_CENTER = "convention_center";
    public static final String DORMS = "dorms";
    public static final String ADULT_EDUCATION = "adult_education";
    /**
     * The value ski differs from ski_shop only by its suffix, and the two resolve to different
     * categories: SPORT and SHOPPING.
     */
    public static final String SKI = "ski";
    public static final String GAS_STATION = "gas_station";
    public static final String EMBASSY = "embassy";
    public static final String K12_SCHOOL = "k12_school";
    public static final String GROCERY_STORE = "grocery_store";
    public static final String POLICE_STATION = "police_station";
    public static final String CRUISE = "cruise";
    public static final String GYM = "gym";
    public static final String PET_CARE = "pet_care";
    public static final String SHOPPING_MALL = "shopping_mall";
    /**
     * CASINO and NIGHTLIFE resolve to ENTERTAINMENT, while BAR resolves to FOOD.
     */
    public static final String CASINO = "casino";
    public static final String REAL_ESTATE_AGENCY = "real_estate_agency";
    public static final String MARKET = "market";
    public static final String EV_CHARGING_STATION = "ev_charging_station";
    public static final String TRANSIT_STATION = "transit_station";
    public static final String CONVENIENCE_STORE = "convenience_store";
    public static final String CITY_HALL = "city_hall";
    public static final String OFFICE = "office";
    public static final String PRISON = "prison";
    public static final String BUS_STATION = "bus_station";
    /**
     * SHOP resolves to SHOPPING, as does every type here whose value ends in _shop.
     */
    public static final String SHOP = "shop";
    public static final String CAR_WASH = "car_wash";
    public static final String HARDWARE_SHOP = "hardware_shop";
    public static final String GENERAL_MEDICAL = "general_medical";
    public static final String HOSPITAL = "hospital";
    public static final String MILITARY_BASE = "military_base";
    public static final String CAR_RENTAL = "car_rental";
    public static final String CAR_DEALER = "car_dealer";
    public static final String BAR = "bar";
    public static final String FAST_FOOD = "fast_food";
    public static final String RESTAURANT = "restaurant";
    /**
     * SPORTS has the value sports, which differs by one letter from the SPORT category string
     * sport. The mapping sends it to SPORT.
     */
    public static final String SPORTS = "sports";
    public static final String BAKERY = "bakery";
    public static final String TRAIN_STATION = "train_station";
    public static final String THEATER = "theater";
    public static final String BABY_SHOP = "baby_shop";
    public static final String BANK = "bank";
    public static final String HAIR_CARE = "hair_care";
    public static final String HOTEL = "hotel";
    public static final String BEACH = "beach";
    public static final String TAXI_STAND = "taxi_stand";
    /**
     * COURTHOUSE is one of the GOVERNMENT types, along with CITY_HALL, EMBASSY, PRISON,
     * POLICE_STATION and MILITARY_BASE.
     */
    public static final String COURTHOUSE = "courthouse";
}
