package com.jingdong.app.mall.midlet;

import unnamed.Device;
import unnamed.Navigator;
import unnamed.StartupPage;

/**
 * The start class: binds the toolkit to this MIDlet's display and opens the start screen.
 */
public class JDMidlet extends javax.microedition.midlet.MIDlet {
    /** The running MIDlet; Navigator ends it and BrowserOpener opens URLs through it. */
    public static JDMidlet instance;

    public JDMidlet() {
        instance = this;
    }

    /** Runs again after each pause; the toolkit and the first page are set up only the first time. */
    protected void startApp() {
        if (Device.getInstance() == null) {
            Device.init(this);
            Navigator.pushPage(new StartupPage());
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
