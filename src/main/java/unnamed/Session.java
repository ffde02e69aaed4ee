package unnamed;

/**
 * The login session. The user's pin is static; the rest lives in the one instance, which
 * reset() replaces on logout.
 */
public final class Session {
    public static String pin;
    private static Session instance = new Session();

    private String loginName;
    private String loginPassword;
    private Boolean loggedIn;
    private Boolean autoLogin;
    private String nickName;
    private String userClass;
    private Integer score;
    private Float balance;

    public static Session getInstance() {
        return instance;
    }

    /**
     * One login path sets only the pin, the other may set logged-in with an empty pin.
     */
    public static boolean isLoggedIn() {
        return !StringUtil.isEmpty(pin) || Boolean.TRUE.equals(instance.loggedIn);
    }

    public static void reset() {
        pin = null;
        instance = new Session();
    }

    /** The request parameters that name the user: {"pin": pin}. */
    public static Json getQueryParams() {
        return new Json().put("pin", pin);
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public final void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public final void setAutoLogin(Boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getUserClass() {
        return this.userClass;
    }

    public final void setUserClass(String userClass) {
        this.userClass = userClass;
    }

    public final Integer getScore() {
        return this.score;
    }

    public final void setScore(Integer score) {
        this.score = score;
    }

    public final Float getBalance() {
        return this.balance;
    }

    public final void setBalance(Float balance) {
        this.balance = balance;
    }
}
