package unnamed;

import com.jingdong.app.mall.midlet.JDMidlet;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * Keeps the page stack as TimedTask entries and rebuilds a screen from its task each time that
 * task comes back to the top.
 */
public final class Navigator {
  private static Vector history = new Vector();
  private static MainWindow currentScreen;

  public static void pushPage(TimedTask task) {
    // 如果当前为某个所谓的主页面时,则清除全部栈记录,重新放入.
    MainWindow newScreen = createScreen(task);
    // The stack change is locked as in pop(), which may run on another thread.
    synchronized (history) {
      // The root pages: every stacked task is stopped and the stack is emptied, so Back from a
      // root asks to exit.
      if (isRoot(newScreen)) {
        for (int i = 0; i < history.size(); i++) {
          TimedTask item = (TimedTask) history.elementAt(i);
          item.stop();
        }
        history.removeAllElements();
      }
      // 将新页面放入栈
      if (!history.isEmpty()) { // 现在的当前页面,
        TimedTask topTask = (TimedTask) history.lastElement();
        topTask.start2();
      }
      history.addElement(task);
    }
    // The new screen was already shown inside createScreen, so the old one is released only after
    // the new one is visible.
    setCurrentScreen(newScreen);
  }

  /**
   * The bottom entry is never popped; with one entry or none, Back becomes an exit prompt.
   */
  public static void pop() {
    MainWindow newScreen;
    TimedTask newTask = null;
    // Only the stack change is locked; building the screen happens outside the lock.
    synchronized (history) {
      if (history.size() > 1) {
        TimedTask oldTask = (TimedTask) history.lastElement();
        history.removeElement(oldTask);
        newTask = (TimedTask) history.lastElement();
      }
    }
    if (newTask == null) {
      confirmExit();
    } else {
      // A covered screen is not kept, so the task is stopped and a fresh screen is built from it.
      newTask.stop();
      newScreen = createScreen(newTask);
      setCurrentScreen(newScreen);
    }
  }

  /**
   * Needs a public no-argument constructor on the task's class. onEvent gets the task before
   * onClose builds the screen, and show() comes last.
   */
  public static MainWindow createScreen(TimedTask task) {
    MainWindow mainWindow = null;
    try {
      mainWindow = (MainWindow) task.getTaskClass().newInstance();
    } catch (InstantiationException ex) {
      ex.printStackTrace();
      exitApp();
    } catch (IllegalAccessException ex) {
      ex.printStackTrace();
      exitApp();
    }
    mainWindow.onEvent(task);
    mainWindow.onClose();
    mainWindow.show();
    return mainWindow;
  }

  /**
   * The four tab pages (home, categories, search, My page): pushing one empties the stack, and
   * their right soft key exits instead of going back.
   */
  static boolean isRoot(MainWindow window) {
    return window instanceof HomeActivity || window instanceof CategoryScreen
        || window instanceof AboutScreen || window instanceof MyJdPage;
  }

  /**
   * Releases the previous screen before dropping the reference so its resources do not outlive it.
   */
  private static void setCurrentScreen(MainWindow window) {
    if (currentScreen != null) {
      currentScreen.release();
    }
    currentScreen = window;

  }

  public static MainWindow getCurrentScreen() {
    return currentScreen;
  }

  /**
   * With no current screen there is no parent for the dialog, so the app exits at once.
   */
  public static void confirmExit() {
    MainWindow window = getCurrentScreen();
    if (window != null) {
      ConfirmDialog dialog = new ConfirmDialog("退出示例客户端", window);
      dialog.setMessage("您是否确定需要退出示例客户端?");
      // Position 1 is West and 3 is East; the confirm button sits on the left.
      dialog.setButton(1, "确定", new ExitConfirmAction(dialog));
      dialog.setButton(3, "取消", new ExitCancelAction(dialog));
      dialog.layoutContent();
    } else {
      Navigator.exitApp();
    }
  }

  public static void exitApp() {
    String username = StoreUtils.getInstance().getUsername();
    if (Log.debugEnabled) {
      System.out.println(username);
    }
    ((MIDlet) JDMidlet.instance).notifyDestroyed();
  }

}
