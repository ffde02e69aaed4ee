/*
 * Builds and shows a message box: a scrollable stack of an optional wrapped message above a row of
 * up to three buttons placed west, east and center by a BorderLayout. Callers set the message and
 * buttons, then call layoutContent. It sizes the content, spreads the leftover width as button
 * padding, centers the box, disables the parent window and opens the dialog. dismiss turns the
 * parent back on. The dialog paints its own body background and border.
 */
package unnamed;

public final class ConfirmDialog extends Container implements ItemPainter {

	private String title;

	private String message;

	private MainWindow parent;

	private Item westButton;

	private Item eastButton;

	private Item centerButton;

	/**
	 * The dialog registers itself as the painter for both body styles, so paint draws the body
	 * whether it is selected or not; neither the dialog nor its body takes focus.
	 */
	public ConfirmDialog(String title, MainWindow parent) {
		super();

		this.title = title;
		this.parent = parent;
		setHeader(new Style(Localizer.getInstance().getStyle("Menu")));
		setLayout(new StackLayout(2));
		getBody().getStyle().setPadding(0, 0, 0, 0);
		getBody().getStyle().setMargin(0, 0, 0, 0);
		getBody().getUnselectedStyle().setPainter((ItemPainter) this);
		getBody().getSelectedStyle().setPainter((ItemPainter) this);
		setFocusable(false);
		getBody().setFocusable(false);
	}
  @Override
  public final void layoutContent() {
    int widthScreen = Device.getInstance().getScreenWidth();
    int heightScreen = Device.getInstance().getScreenHeight();
    int gap = FontHandle.getDefault().getHeight();
    LayoutContainer layoutContainer = new LayoutContainer(new StackLayout(2));
    layoutContainer.setScrollableY(true);

    if (!StringUtil.isEmpty(message)) {
      EllipsizedTextArea messageArea = new EllipsizedTextArea(message);
      messageArea.setSelectable(false);
      messageArea.setEditable(false);
      messageArea.setAlignment(4);
      messageArea.getStyle().setPadding(0,0,0,0);
      messageArea.getStyle().setMargin(gap,gap,gap,gap);
      // wrapped to the width it gets: the screen less its margins and the dialog's padding
      messageArea.setMaxWidth(widthScreen - 2 * gap - getStyle().getPadding(false, 1) - getStyle().getPadding(false, 3));
      messageArea.setMaxHeight(heightScreen);
      messageArea.getPreferredSize();
      layoutContainer.add(messageArea);
    }
    LayoutContainer buttonPairContainer = new LayoutContainer(new BorderLayout());
    Dimension westSize = null;
    int n = 0;
    int w = 0;
    int e = 0;
    int c = 0;
    int buttonCount = 0;
    if (westButton != null) {
      westSize = westButton.getPreferredSize();
      w = westSize.getWidth();
      buttonPairContainer.add("West", westButton);
      buttonCount++;
    }
    if (eastButton != null) {
      westSize = eastButton.getPreferredSize();
      e = westSize.getWidth();
      buttonPairContainer.add("East", eastButton);
      buttonCount++;
    }
    if (centerButton != null) {
      westSize = centerButton.getPreferredSize();
      c = westSize.getWidth();
      buttonPairContainer.add("Center", centerButton);
      buttonCount++;
    }

    layoutContainer.add((Component) buttonPairContainer);


    // The preferred size covers the message and the button row; its width is capped at the screen,
    // so the padding and centering below never start from a wider box.
    Dimension contentSize = layoutContainer.getPreferredSize();
    if (contentSize.getWidth()>widthScreen){
      contentSize.setWidth(widthScreen);
    }


    if (buttonCount > 0) {
      // 剩余宽度平均分配给按钮两侧作为内边距
      int left = contentSize.getWidth() - w - e - c - buttonCount;
      if (left > 0) {
        n = left / (buttonCount + 1);
        applyButtonPadding(westButton, n);
        applyButtonPadding(eastButton, n);
        applyButtonPadding(centerButton, n);
      }
    }

    // These are centering offsets less one gap: screen 240, content 200 and gap 16 give x = 20 -
    // 16 = 4. Negative results are clamped to 0 below.
    int x = (widthScreen - contentSize.getWidth()) / 2 - gap;
    int y = (heightScreen - contentSize.getHeight()) / 2 - gap;
    setContent((Component) layoutContainer);

    x = x > 0 ? x : 0;
    y = y > 0 ? y : 0;
    // The parent stays non-interactive until dismiss re-enables it, so every opened dialog must be
    // dismissed.
    if (parent != null) {
      parent.setInteractive(false);
    }

    super.open(y, y, x, x, false);

  }

  private static void applyButtonPadding(Item button, int padding) {
    if (button == null) {
      return;
    }
    // The font height is the fixed padding for the first two sides, or 2 when it is not positive.
    // The share n fills the last two sides, also at least 2. All three state styles get the same
    // values, so the button keeps its size when focused or pressed.
    int basePadding = FontHandle.getDefault().getHeight();
    if (basePadding <= 0) {
      basePadding = 2;
    }
    int normalizedPadding = padding > 0 ? padding : 2;
    button.getFocusStyle().setPadding(basePadding, basePadding, normalizedPadding, normalizedPadding);
    button.getUnselectedStyle().setPadding(basePadding, basePadding, normalizedPadding, normalizedPadding);
    button.getPressedStyle().setPadding(basePadding, basePadding, normalizedPadding, normalizedPadding);
  }

	@Override
	public final void dismiss() {
		if (parent != null) {
			parent.setInteractive(true);
		}
		super.dismiss();
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setButton(int button, String text, ActionListener listener) {
		// button 定位: 1 为 West, 3 为 East, 4 为 Center
		// text 按钮上显示的文字
		// listener 响应事件
		Item buttonPair = null;
		if (!StringUtil.isEmpty(text)) {
			buttonPair = new ColorButton(text);
			if (listener != null) {
				buttonPair.setActionListener(listener);
			}
		}

		// Slots 1, 3 and 4 map to west, east and center, and any other value is ignored. Empty
		// text stores null, which drops that button from the next layout.
		switch (button) {
		case 1:
			this.westButton = buttonPair;
			break;
		case 3:
			this.eastButton = buttonPair;
			break;
		case 4:
			this.centerButton = buttonPair;
			break;
		default:
			break;
		}
	}

	/**
	 * for tips use;
	 */
	public static ConfirmDialog createWithButton(String title, String message,
			String button, MainWindow parent) {
		ConfirmDialog confirmDialog = new ConfirmDialog(title, parent);
		confirmDialog.message = message;
		confirmDialog.setButton(4, button, new CenterAction(
				confirmDialog));
		confirmDialog.layoutContent();
		return confirmDialog;
	}

	/**
	 * for short tips method
	 */
	public static void showMessage(String message, MainWindow parent) {
		createWithButton("", message, "确定", parent);
	}

	public static ConfirmDialog createWithAction(String title, String message,
			String buttonString, ActionListener action, MainWindow window) {
		ConfirmDialog confirmDialog = new ConfirmDialog(title, window);
		confirmDialog.message = message;
		// Unlike the other factories, this one does not lay out, so the caller must call
		// layoutContent to show the dialog.
		confirmDialog.setButton(4, buttonString, action);
		return confirmDialog;
	}

	/*
	 * @see unnamed.ItemPainter#paint(unnamed.Graphics2, unnamed.Bounds)
	 */
	public final void paint(Graphics2 graphics, Bounds bounds) {
		// Alpha is set to opaque first, so the fill and border are not blended with an alpha left
		// by earlier drawing.
		graphics.setAlpha(0xff);
		Painter.fillBackground(graphics, bounds, 0xfffdf3);
		Painter.drawBorder(graphics, bounds, 0xff0000);
	}

	public static void showConfirm(String message, MainWindow parent,
			boolean isExit) {
		ConfirmDialog confirmDialog = new ConfirmDialog("", parent);
		confirmDialog.message = message;
		// This works like createWithButton but uses ConfirmAction, which receives the isExit flag;
		// the dialog is opened but not returned.
		confirmDialog.setButton(4, "确定",
				new ConfirmAction(confirmDialog, isExit));
		confirmDialog.layoutContent();
	}
}
