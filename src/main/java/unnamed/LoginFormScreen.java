/*
 * Builds and runs the log-in form. onEvent stores the LoginTask. onClose then either logs in at
 * once with the task's name and value, or builds the user name, password and remember-me rows and
 * the submit and cancel commands, pre-filled from the credential store. Submitting checks the
 * fields and sends a "login" request. Its LoginHandler reads the remembered flag and the network
 * error text through the static accessors, then calls saveCredentials and onLoginSucceeded.
 * release clears the form and closes the credential store.
 */
package unnamed;

public class LoginFormScreen extends MainWindow
{
	private final String title;
	private final String userNameLabel;
	private final String userNameHint;
	private final String passwordLabel;
	private final String passwordHint;
	private final String rememberLabel;
	private final String submitLabel;
	private final String cancelLabel;
	/**
	 * Four default-font line heights: each label is padded out to this width, and the check box's
	 * padding also uses it.
	 */
	private final int fieldWidth;
	private final String networkError;
	private final String emptyUserNameError;
	private final String emptyPasswordError;
	private TextInput2 userNameField;
	private MaskedTextField passwordField;
	private String savedUserName;
	private String enteredPassword;
	private String savedPassword;
	private CheckBoxItem rememberBox;
	private boolean remembered;
	/**
	 * Set by onEvent before onClose runs; while it is null, onClose builds the form.
	 */
	private LoginTask loginData;
	private LayoutContainer rootPanel;

	public LoginFormScreen()
	{
		this.title = "登录示例商城";
		this.userNameLabel = "用户名 :";
		this.userNameHint = "请输入用户名";
		this.passwordLabel = "密码 :";
		this.passwordHint = "请输入密码";
		this.rememberLabel = "记住我";
		this.submitLabel = "提交";
		this.cancelLabel = "取消";
		this.fieldWidth = (FontHandle.getDefault().getHeight() * 4);
		this.networkError = "网络连接失败,请稍后尝试";
		this.emptyUserNameError = "用户名不能为空";
		this.emptyPasswordError = "密码不能为空";
	}

	/**
	 * When the task holds a non-empty name and a non-empty value, the form is skipped, remembered
	 * is set and the login runs with those values.
	 */
	public final void onClose()
	{
		if (this.loginData != null)
		{
			String name = loginData.getName();
			String value = loginData.getValue();
			if ((!StringUtil.isEmpty(name)) && (!StringUtil.isEmpty(value)))
			{
				this.remembered = true;
				doLogin(name, value);
				return;
			}
		}
		this.rootPanel = getCenterPanel();
		this.rootPanel.setLayout(new StackLayout(2));
		setTitle("登录示例商城");
		LayoutContainer panel1 = new LayoutContainer(new StackLayout(1));
		LayoutContainer panel2 = new LayoutContainer(new StackLayout(1));
		LayoutContainer panel3 = new LayoutContainer(new StackLayout(1));
		LayoutContainer panel4 = new LayoutContainer();
		panel4.setLayout(new FlowLayout(panel4));
		// A quarter of the line height on every side of the first three rows; integer division
		// makes a height of 18 give 4.
		int pad = FontHandle.getDefault().getHeight() / 4;
		panel1.getStyle().setPadding(pad, pad, pad, pad);
		panel2.getStyle().setPadding(pad, pad, pad, pad);
		panel3.getStyle().setPadding(pad, pad, pad, pad);
		LayoutContainer target = panel1;
		LoginFormScreen self1 = this;
		Component userLabel;
		(userLabel = new TextLabel("用户名 :")).getStyle().setBorder(0);
		self1.userNameField = new TextInput2("请输入用户名", true);
		// A stored user name pre-fills the field; an empty or null one leaves the field as
		// constructed.
		self1.savedUserName = StoreUtils.getInstance().getUsername();
		if (!StringUtil.isEmpty(self1.savedUserName))
			self1.userNameField.setText(self1.savedUserName);
		Dimension userNameSize = userLabel.getPreferredSize();
		// The last padding value is fieldWidth less the label's preferred width, so label plus
		// padding equal fieldWidth: with fieldWidth 80 and a 50-wide label, the padding is 30.
		userLabel.getStyle().setPadding(userLabel.getStyle().getInset(0), userLabel.getStyle().getInset(3), userLabel.getStyle().getInset(1), self1.fieldWidth - userNameSize.getWidth());
		target.add(userLabel);
		target.add(self1.userNameField);
		LayoutContainer target2 = panel2;
		LoginFormScreen self2 = this;
		Component passLabel = new TextLabel("密码 :");
		self2.passwordField = new MaskedTextField("请输入密码", true);
		self2.savedPassword = StoreUtils.getInstance().getPassword();
		if (!StringUtil.isEmpty(self2.savedPassword))
			self2.passwordField.setText(self2.savedPassword);
		Dimension passwordSize = passLabel.getPreferredSize();
		passLabel.getStyle().setBorder(0);
		passLabel.getStyle().setPadding(passLabel.getStyle().getInset(0), passLabel.getStyle().getInset(3), passLabel.getStyle().getInset(1), self2.fieldWidth - passwordSize.getWidth());
		target2.add(passLabel);
		target2.add(self2.passwordField);
		LayoutContainer target3 = panel3;
		LoginFormScreen self3 = this;
		self3.rememberBox = new CheckBoxItem("记住我");
		self3.rememberBox.setEnabledFlag(false);
		// The box is ticked only when both a user name and a password are stored.
		if ((!StringUtil.isEmpty(self3.savedPassword)) && (!StringUtil.isEmpty(self3.savedUserName)))
			self3.rememberBox.setChecked(true);
		self3.rememberBox.getContentStyle().setBorder(0);
		self3.rememberBox.getBoxStyle().setBorder(0);
		self3.rememberBox.getContentStyle().setPadding(0, 0, self3.fieldWidth, 0);
		self3.rememberBox.getBoxStyle().setPadding(0, 0, self3.fieldWidth, 0);
		target3.add(self3.rememberBox);
		LoginFormScreen self4 = this;
		CommandBar commands;
		(commands = getMenu()).addCommand(1, "提交", new LoginSubmitListener(self4));
		commands.addCommand(3, "取消", new ReturnListener(self4));
		commands.show();
		LayoutContainer panel8;
		(panel8 = new LayoutContainer(new StackLayout(2))).getStyle().setPainter(new BoxPainter(panel8, false, false));
		panel8.add(panel1);
		panel8.add(panel2);
		panel8.add(panel3);
		panel8.add(panel4);
		this.rootPanel.add(panel8);
	}

	/**
	 * Does nothing until onClose has built the fields. Each failed check shows its message and
	 * returns before any request is sent. A user name or password that trims to the field's own
	 * hint text is refused like an empty one.
	 */
	protected final void onSubmit()
	{
		if ((this.userNameField != null) && (this.passwordField != null))
		{
			this.savedUserName = this.userNameField.getText();
			if (StringUtil.isEmpty(this.savedUserName))
			{
				ConfirmDialog.showMessage("用户名不能为空", this);
				return;
			}
			if (this.savedUserName.trim().equals("请输入用户名"))
			{
				ConfirmDialog.showMessage("用户名不能为空", this);
				return;
			}
			// The raw text is what saveCredentials stores and what pre-fills the field next time;
			// the decoded text is what is checked and sent.
			this.savedPassword = this.passwordField.getRawText();
			this.enteredPassword = this.passwordField.getDecodedText();
			if (StringUtil.isEmpty(this.enteredPassword))
			{
				ConfirmDialog.showMessage("密码不能为空", this);
				return;
			}
			if (this.enteredPassword.trim().equals("请输入密码"))
			{
				ConfirmDialog.showMessage("密码不能为空", this);
				return;
			}
			// An unticked box overwrites the stored credentials before the request goes out,
			// whatever the request's outcome.
			this.remembered = this.rememberBox.isChecked();
			if (!this.remembered)
			{
				clearSavedCredentials();
			}
			doLogin(this.savedUserName, this.enteredPassword);
		}
	}

	/**
	 * LoginHandler takes the password before the name, puts them into the request as "loginname"
	 * and "loginpwd", and reports back to this screen.
	 */
	private void doLogin(String name, String password)
	{
		HttpRequest request;

		(request = new HttpRequest()).setName("login");
		request.attachHandler(new LoginHandler(this, password, name));
		request.enableCache(true);
		getHttpManager().send(request);
	}

	/**
	 * LoginHandler passes the reply's "oldpin" as userName. It becomes Session.pin, which
	 * MessageDetailListener later sends, while name and password go to the session; DelayedStarter
	 * then runs on a new thread.
	 */
	protected final void onLoginSucceeded(String userName, String name, String password)
	{
		String copy = userName;
		Session.pin = userName;
		Session session;

		(session = Session.getInstance()).setLoginPassword(password);
		session.setLoginName(name);
		session.setAutoLogin(new Boolean(this.rememberBox.isChecked()));
		new Thread(new DelayedStarter(this)).start();
	}

	/**
	 * Stores only when both values are non-empty, so a login started from the task's values, which
	 * never sets these fields, saves nothing.
	 */
	protected final void saveCredentials()
	{
		if ((!StringUtil.isEmpty(this.savedUserName)) && (!StringUtil.isEmpty(this.savedPassword)))
		{
			StoreUtils.getInstance().setUsername(this.savedUserName);
			StoreUtils.getInstance().setPassword(this.savedPassword);
		}
	}

	// Overwrites the stored credentials with a placeholder value.
	protected static void clearSavedCredentials()
	{
		StoreUtils.getInstance().setUsername("*&^*))*^^%&*");
		StoreUtils.getInstance().setPassword("*&^*))*^^%&*");
	}

	/**
	 * Read by LoginHandler, which shows this text when the request fails or the reply has no
	 * "logInfo" entry.
	 */
	static String getNetworkError(LoginFormScreen screen)
	{
		return screen.networkError;
	}

	static boolean isRemembered(LoginFormScreen screen)
	{
		return screen.remembered;
	}

	public final void onShow()
	{
		super.onShow();
	}

	/**
	 * Must run before onClose, which reads the task; any task that is not a LoginTask throws
	 * ClassCastException here.
	 */
	public final void onEvent(TimedTask task)
	{
		this.loginData = ((LoginTask) task);
	}

	/**
	 * The form is cleared only if onClose built it, and the credential store is closed before the
	 * base release.
	 */
	protected final void release()
	{
		if (this.rootPanel != null)
			this.rootPanel.removeAll();
		StoreUtils.getInstance().close();
		super.release();
	}
}
