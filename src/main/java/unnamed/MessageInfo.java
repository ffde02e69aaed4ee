/*
 * Builds a message record from a ConfigStore. The private constructor copies pin, ids, name,
 * times, bodies, flag, type and order id only when the store is non-null and the kind code is 18
 * or 19; otherwise every value stays null. Each public constructor reaches it, and the byte form
 * always passes 19. Getters return a fixed placeholder for an empty pin or id, a label chosen by
 * message type for an empty name, and 2 for a missing type.
 */
package unnamed;

// Referenced classes of package unnamed:
//            StringUtil, ConfigStore, Marker

public final class MessageInfo
{

    public MessageInfo(ConfigStore configstore, int i, byte byte0)
    {
        // Passes kind 19 whatever int and byte are given, so a non-null store is always read
        // through this form.
        this(configstore, ((Marker) (null)), 19);
    }

    public MessageInfo(ConfigStore configstore, int i, Object aobj[])
    {
        // Here i is passed on as the kind, so only 18 or 19 fill the fields.
        this(configstore, i);
    }

    private MessageInfo(ConfigStore configstore, Marker obj, int i)
    {
        this(configstore, i);
    }

    private MessageInfo(ConfigStore configstore, int i)
    {
        // Key names are set before the null check, so they exist even in an empty record; the
        // reads below use string literals rather than these fields.
        cbodyKey = "msgCbody";
        updateTimeKey = "updateTime";
        bodyKey = "msgBody";
        createTimeKey = "createTime";
        msgIdKey = "msgId";
        proIdKey = "proId";
        msgFlagKey = "msgFlag";
        msgTypeKey = "msgType";
        pinKey = "pin";
        msgNameKey = "msgName";
        ordIdKey = "ordId";
        if(configstore == null)
            return;
        // Any other kind leaves all values null, so the getters fall back to their defaults.
        switch(i)
        {
        case 18:
        case 19:
            pin = configstore.getString("pin");
            msgId = configstore.getString("msgId");
            msgName = configstore.getString("msgName");
            createTime = configstore.getString("createTime");
            updateTime = configstore.getString("updateTime");
            msgBody = configstore.getString("msgBody");
            msgCbody = configstore.getString("msgCbody");
            proId = configstore.getString("proId");
            msgFlag = configstore.getInteger("msgFlag");
            msgType = configstore.getInteger("msgType");
            ordId = configstore.getString("ordId");
            break;

        default:
            break;
        }
    }

    public final String getPin()
    {
        // A null or empty pin, as judged by StringUtil.isEmpty, is replaced by a fixed placeholder
        // string.
        if(StringUtil.isEmpty(pin))
            return "\u672A\u77E5";
        else
            return pin;
    }

    public final String getMsgId()
    {
        if(StringUtil.isEmpty(msgId))
            return "\u672A\u77E5";
        else
            return msgId;
    }

    public final String getMsgName()
    {
        if(StringUtil.isEmpty(msgName))
        {
            // With no name, the label follows getMsgType: types 1 and 3 each have their own label,
            // and every other value, including the default 2 for a missing type, gets the generic
            // one.
            int i = getMsgType().intValue();
            switch(i)
            {
            default:
                return "\u7CFB\u7EDF\u6D88\u606F";

            case 1: // '\001'
                return "\u54A8\u8BE2\u56DE\u590D";

            case 3: // '\003'
                return "\u81EA\u63D0\u63D0\u9192";
            }
        } else
        {
            return msgName;
        }
    }

    public final String getCreateTime()
    {
        return createTime;
    }

    public final String getUpdateTime()
    {
        return updateTime;
    }

    public final String getMsgBody()
    {
        return msgBody;
    }

    public final String getMsgCbody()
    {
        return msgCbody;
    }

    public final Integer getMsgFlag()
    {
        // Unlike the type, a missing flag is returned as null.
        return msgFlag;
    }

    public final Integer getMsgType()
    {
        // A missing type reads as 2, which getMsgName then labels with its generic text.
        if(msgType == null)
            return new Integer(2);
        else
            return msgType;
    }

    public final String getOrdId()
    {
        return ordId;
    }

    private final String cbodyKey;
    private final String updateTimeKey;
    private final String bodyKey;
    private final String createTimeKey;
    private final String msgIdKey;
    private final String proIdKey;
    private final String msgFlagKey;
    private final String msgTypeKey;
    private final String pinKey;
    private final String msgNameKey;
    private final String ordIdKey;
    private String pin;
    private String msgId;
    private String msgName;
    private String createTime;
    private String updateTime;
    private String msgBody;
    private String msgCbody;
    private String proId;
    private Integer msgFlag;
    private Integer msgType;
    private String ordId;
}
