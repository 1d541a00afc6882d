/*
 * Holds the string keys used to look up JSON members, so every lookup of a member uses one shared
 * spelling of its name.
 */
package engine.tools;

public class JSONStaticKey {

    public static final String ID="id";//klucz
    public static final String NAME="name";//klucz
    public static final String DESCRIPTION="description";//klucz
    public static final String EMAIL="email";//klucz
    public static final String TYPE="type";//klucz
    public static final String TEL="tel";//klucz
    /**
     * The constant name drops the underscore that the key text keeps.
     */
    public static final String HELPNOW="help_now";//klucz
    
    
    public static final String IMAGE_USER_NAME="image_user_name";
    public static final String AVATAR_NAME="avatar_name";
    public static final String STATE_NAME="state.name";
    public static final String CITY="city";

    public static final String USER="User";
    public static final String STATES="States";
    public static final String CATEGORIES="Categories";
    public static final String ADVERTS="Adverts";
    public static final String USERS="Users";
    public static final String PHOTOS="Photos";
    
    
    public static final String FILE_NAME="filename";

}
