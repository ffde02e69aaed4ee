/*
 * Single shared store for login settings (username, password, remember flag, token and auto-login
 * flag). They are kept as UTF-8 strings in one MIDP record store, under record ids 1 to 6. Each
 * setter writes through writeRecord and caches what it returns; each getter uses the cache when
 * set and otherwise reads the record. Empty values are saved as a sentinel and read back as an
 * empty string. The store opens on first use and reopens after close.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public final class StoreUtils {
   private RecordStore store;
   private final String storeName = "JD-User-Auth";
   private final int keyUsername = 1;
   private final int keyPassword = 2;
   private final int keyRemember = 3;
   private final int keyToken = 4;
   private final int keyAutoLogin = 5;
   /**
    * Record 6 marks whether the defaults have been written; a stored "false" means they have.
    */
   private final int keyFlag = 6;
   private final String trueValue = "true";
   private final String falseValue = "false";
   private String cachedUsername = null;
   private String cachedPassword = null;
   private Boolean cachedRemember = null;
   private String cachedToken = null;
   private Boolean cachedAutoLogin = null;
   private static StoreUtils instance;

   /**
    * The first call creates the instance, and the constructor opens the store.
    */
   public static StoreUtils getInstance() {
      if (instance == null) {
         instance = new StoreUtils();
      }

      return instance;
   }

   private StoreUtils() {
      try {
         this.store = RecordStore.openRecordStore("JD-User-Auth", true);
         Boolean firstRun;
         // A missing or empty flag record reads as null and counts as a first run, as does "true".
         // Only a stored "false" skips the default writes.
         if (!((firstRun = this.readBoolean(6)) != null ? firstRun : true)) {
            return;
         }

         // First run: write the default value of every record.
         this.setUsername("*&^*))*^^%&*");
         this.setPassword("*&^*))*^^%&*");
         String saved;
         if ((saved = this.writeRecord("true", 3)) != null) {
            this.cachedRemember = new Boolean(true);
         } else {
            this.cachedRemember = null;
         }

         this.setToken("*&^*))*^^%&*");
         this.setAutoLogin(false);
         // Writing "false" last means the next construction skips this block.
         this.writeRecord("false", 6);
      } catch (Exception e) {
         if (Log.consoleEnabled) {
            Log.logConsole("StoreUtils", e.getMessage());
         }
      }
   }

   /**
    * The handle is set to null so the next read or write reopens the store.
    */
   public final void close() {
      try {
         if (this.store == null) {
            return;
         }

         this.store.closeRecordStore();
         this.store = null;
      } catch (Exception e) {
         if (Log.consoleEnabled) {
            e.printStackTrace();
         }
      }

   }

   public final void setUsername(String username) {
      this.cachedUsername = this.writeRecord(username, 1);
   }

   public final void setPassword(String password) {
      this.cachedPassword = this.writeRecord(password, 2);
   }

   public final String getUsername() {
      if (this.cachedUsername != null) {
         return this.cachedUsername;
      } else {
         return this.readRecord(1);
      }
   }

   public final String getPassword() {
      if (this.cachedPassword != null) {
         return this.cachedPassword;
      } else {
         return this.readRecord(2);
      }
   }

   /**
    * Returns true when neither the cache nor the record gives a value.
    */
   public final boolean isRemember() {
      if (this.cachedRemember != null) {
         return this.cachedRemember;
      } else {
         Boolean stored;
         if ((stored = this.readBoolean(3)) != null) {
            return stored;
         } else {
            return true;
         }
      }
   }

   // Empty values are stored as a sentinel and reported back as null.
   private String writeRecord(String value, int recordId) {
      try {
         if (this.store == null) {
            this.store = RecordStore.openRecordStore("JD-User-Auth", true);
         }

         if (StringUtil.isEmpty(value)) {
            value = "*&^*))*^^%&*";
         }

         byte[] data = value.getBytes("utf-8");
         boolean updated = false;

         // getRecord throws for an id that does not exist yet. That exception is caught and leaves
         // updated false, so the value is appended instead and takes the next record id.
         try {
            byte[] existing;
            if ((existing = this.store.getRecord(recordId)) != null) {
               this.store.setRecord(recordId, data, 0, data.length);
               updated = true;
            }
         } catch (Exception e) {
            if (Log.consoleEnabled) {
               e.printStackTrace();
            }
         }

         if (!updated) {
            this.store.addRecord(data, 0, data.length);
         }
      } catch (Exception e) {
         if (Log.consoleEnabled) {
            Log.logConsole("StoreUtils", e.getMessage());
         }

         return null;
      }

      // The sentinel comes back as null, as does any store error. So setUsername("") leaves the
      // cache null, and getUsername falls back to reading the record, which yields "".
      if (value.equals("*&^*))*^^%&*")) {
         return null;
      } else {
         return value;
      }
   }

   private Boolean readBoolean(int recordId) {
      String value;
      if (StringUtil.isEmpty(value = this.readRecord(recordId))) {
         return null;
      } else {
         // Any stored text other than "true" reads as false.
         return "true".equals(value) ? new Boolean(true) : new Boolean(false);
      }
   }

   private String readRecord(int recordId) {
      try {
         if (this.store == null) {
            this.store = RecordStore.openRecordStore("JD-User-Auth", true);
         }

         byte[] data;
         // A missing, empty or sentinel record, and any store error, all come back as "".
         if ((data = this.store.getRecord(recordId)) == null || data.length <= 0) {
            return "";
         }

         String value;
         if ((value = new String(data, "utf-8")).equals("*&^*))*^^%&*")) {
            return "";
         } else {
            return value;
         }
      } catch (Exception e) {
         if (Log.consoleEnabled) {
            Log.logConsole("StoreUtils", e.getMessage());
         }

         return "";
      }
   }

   public final String getToken() {
      if (this.cachedToken != null) {
         return this.cachedToken;
      } else {
         return this.readRecord(4);
      }
   }

   public final void setToken(String token) {
      this.cachedToken = this.writeRecord(token, 4);
   }

   /**
    * Returns false when nothing is cached or stored.
    */
   public final boolean isAutoLogin() {
      if (this.cachedAutoLogin != null) {
         return this.cachedAutoLogin;
      } else {
         Boolean stored;
         if ((stored = this.readBoolean(5)) != null) {
            return stored;
         } else {
            return false;
         }
      }
   }

   /**
    * The cache is set only when the write succeeds. A failed write clears it, so the next read
    * goes to the store.
    */
   public final void setAutoLogin(boolean autoLogin) {
      String saved;
      if (autoLogin) {
         if ((saved = this.writeRecord("true", 5)) != null) {
            this.cachedAutoLogin = new Boolean(true);
         } else {
            this.cachedAutoLogin = null;
         }
      } else if ((saved = this.writeRecord("false", 5)) != null) {
         this.cachedAutoLogin = new Boolean(false);
      } else {
         this.cachedAutoLogin = null;
      }

   }
}
