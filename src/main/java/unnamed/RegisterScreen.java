/*
 * Builds and validates a user registration form. onShow clears the centre panel and rebuilds every
 * widget each time it is shown, refilling the inputs from the username, password, confirmPassword
 * and email fields; saveInputs and the validation steps write those fields. submitRegistration
 * requires the agreement box to be ticked, then checks the username, the password pair and the
 * email in that order, stopping at the first failure with a message dialog. It then posts the
 * values as a register request answered by RegisterCallback. sendLoginRequest and saveCredentials
 * send a login request and store the account, and the static helpers expose private state to other
 * classes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class RegisterScreen extends MainWindow {
    private RegisterTask task;
    private String username;
    private String password;
    private String confirmPassword;
    private String email;
    private TextInput2 usernameField;
    private MaskedTextField passwordField;
    private MaskedTextField confirmPasswordField;
    private TextInput2 emailField;
    private CheckBoxItem agreeCheckBox;
    private ColorButton agreementView;
    /**
     * Width of the label column: createFieldRow pads each label out to this width, so the fields
     * of all rows start at the same x. With a 12-pixel font it is 60.
     */
    private final int margin = 5 * FontHandle.getDefault().getHeight();
    private LayoutContainer mainPanel;
    private CommandBar commandBar;
    /**
     * The hints also serve as comparison values: the checks treat input equal to its hint as
     * empty, the same as blank input.
     */
    private String usernameHint = "请输入用户名!";
    private String passwordHint = "请输入密码!";
    private String emailHint = "请输入邮箱!";
    private String registerTitle = "用户注册";
    private String usernameLabel = "用户名 :";
    private String passwordLabel = "密码 :";
    private String confirmPasswordLabel = "密码确认 :";
    private String emailLabel = "邮箱 :";
    private String agreeText = "同意";
    private String agreementTitle = "注册协议";
    private String emptyFieldError = "不能为空!";
    private String passwordMismatchError = "两次密码输入不一致!";
    private String invalidCharsError = "只能由中文、英文、数字及“_”、“-”组成!";
    private String invalidEmailError = "邮箱格式不对!";
    private String usernameLengthError = "用户名长度只能在4-20位字符之间!";
    private String passwordLengthError = "密码长度只能在6-16位字符之间!";
    private String serverBusyError = "服务器繁忙，请稍后再试!";
    private String agreeRequiredError = "请选择同意注册协议!";
    /**
     * The username limits are compared with the UTF-8 byte count and the password limits with the
     * character count, so a two-character Chinese name (6 bytes) passes the 4-20 check.
     */
    private int maxUsernameLength = 20;
    private int minUsernameLength = 4;
    private int maxPasswordLength = 16;
    private int minPasswordLength = 6;

    public final void onShow() {
        this.commandBar = getMenu();
        this.mainPanel = getCenterPanel();

        RegisterScreen rs = this;
        rs.mainPanel.removeAll();
        rs.setTitle(rs.registerTitle);
        rs.usernameField = new TextInput2(rs.usernameHint, true);
        rs.passwordField = new MaskedTextField(rs.passwordHint, true);
        rs.confirmPasswordField = new MaskedTextField(rs.passwordHint, true);
        rs.emailField = new TextInput2(rs.emailHint, true);
        // Restores values kept from an earlier showing, so input survives the rebuild below; empty
        // values leave the hint in place.
        if (!StringUtil.isEmpty(rs.username)) {
            rs.usernameField.setText(rs.username);
        }
        if (!StringUtil.isEmpty(rs.password)) {
            rs.passwordField.setText(rs.password);
        }
        if (!StringUtil.isEmpty(rs.confirmPassword)) {
            rs.confirmPasswordField.setText(rs.confirmPassword);
        }
        if (!StringUtil.isEmpty(rs.email)) {
            rs.emailField.setText(rs.email);
        }

        rs.agreeCheckBox = new CheckBoxItem(rs.agreeText);

        rs.agreementView = new ColorButton(rs.agreementTitle);
        rs.agreementView.setListener(new AgreementListener(rs));
        LayoutContainer content = new LayoutContainer(new StackLayout(2));
        content.getConstraints().setLayout(new BoxPainter(content, false, false));
        rs.mainPanel.setLayout(new StackLayout(2));

        // 用户名输入框
        content.add((Component) createFieldRow(rs.usernameLabel, rs.usernameField));
        // 密码输入框
        content.add((Component) createFieldRow(rs.passwordLabel, rs.passwordField));
        // 密码确认输入框
        content.add((Component) createFieldRow(rs.confirmPasswordLabel,
                rs.confirmPasswordField));
        // 邮箱输入框
        content.add((Component) createFieldRow(rs.emailLabel, rs.emailField));

        // 同意协议条目
        LayoutContainer agreeRow = new LayoutContainer(new StackLayout(2));
        // A quarter of the font height, used as the row's padding on every side and as the top
        // inset of the agreement widgets.
        int agreeMargin = FontHandle.getDefault().getHeight() / 4;
        agreeRow.getConstraints().setPadding(agreeMargin, agreeMargin,
                agreeMargin,
                agreeMargin);
        rs.agreementView.getCellConstraints().setPadding(agreeMargin, 0,
                rs.margin,
                0);
        rs.agreementView.getLabelConstraints().setPadding(agreeMargin, 0,
                rs.margin,
                0);
        rs.agreementView.getButtonConstraints().setPadding(agreeMargin, 0,
                rs.margin,
                0);

        rs.agreeCheckBox.getCellConstraints()
                .setAlignment(0);
        rs.agreeCheckBox.getLabelConstraints()
                .setAlignment(0);

        rs.agreeCheckBox.getCellConstraints().setPadding(0, 0, rs.margin, 0);
        rs.agreeCheckBox.getLabelConstraints().setPadding(0, 0, rs.margin, 0);

        // The box is new on every showing, so the user must tick the agreement again each time the
        // screen returns.
        rs.agreeCheckBox.setChecked(false);

        agreeRow.add(rs.agreeCheckBox);
        agreeRow.add(rs.agreementView);
        content.add((Component) agreeRow);

        // submit/cancel
        rs.commandBar.setButton(1, "提交", new RegisterSubmitListener(
                rs));
        rs.commandBar.setButton(3, "取消", new RegisterCancelListener(rs));
        rs.commandBar.show();

        rs.mainPanel.add((Component) content);
        // Layout runs only after the content is added, so the rows are measured with their final
        // paddings.
        rs.mainPanel.doLayout();
    }

    /**
     * Nothing is built here: the form is built in onShow, each time the screen is shown.
     */
    public final void onClose() {
    }

    /**
     * Copies the current input into the fields that onShow reads back. The masked fields give raw
     * text, which is not trimmed here. It then calls ApiClient.openRegisterPage.
     */
    protected final void saveInputs() {
        RegisterScreen rs = this;
        rs.username = rs.usernameField.getText();
        rs.password = rs.passwordField.getRawText();
        rs.confirmPassword = rs.confirmPasswordField.getRawText();
        rs.email = rs.emailField.getText();
        ApiClient.openRegisterPage();
    }

    /**
     * Returns a one-column row holding a label and its field. It also marks the field as required,
     * and MaskedTextField inputs are passed here as TextInput2.
     */
    private LayoutContainer createFieldRow(String labelText, TextInput2 field) {
        LayoutContainer wrapper = new LayoutContainer();
        wrapper.setLayout(new StackLayout(1));

        field.setRequired(true);

        TextLabel label = new TextLabel(labelText);
        label.getConstraints().setPadding(2, 2, 1, 5);
        label.getConstraints().setAlignment(0);
        Dimension labelDimension = label.getPreferredSize();
        // Keeps three of the paddings just set and replaces the last with margin minus the label's
        // preferred width, so label plus padding fill the column: with margin 60 and a 40-wide
        // label, the padding is 20.
        label.getConstraints().setPadding(label.getConstraints().getEdge(0),
                label.getConstraints().getEdge(3),
                label.getConstraints().getEdge(1),
                margin - labelDimension.getWidth());

        wrapper.add(label);
        wrapper.add(field);
        // The wrapper gets a quarter font height of padding on every side, which spaces the rows
        // apart.
        int padding = FontHandle.getDefault().getHeight() / 4;
        wrapper.getConstraints().setPadding(padding, padding, padding, padding);

        return wrapper;
    }

    public final void onEvent(TimedTask client) {
        // The argument must be a RegisterTask, or the cast throws ClassCastException.
        this.task = (RegisterTask)client;
    }

    /**
     * Sends a cached request named login through the screen's HTTP manager; this method puts
     * nothing on the request itself, and the account and password go only to
     * RegisterLoginCallback.
     */
    protected final void sendLoginRequest(String account, String password) {
        String localAccount = account;
        String localPassword = password;
        RegisterScreen rs = this;
        HttpRequest request = new HttpRequest();
        request.setName("login");
        request.attachHandler(new RegisterLoginCallback(rs, localPassword, localAccount));
        request.enableCache(true);
        rs.getHttpManager().send(request);
        return;
    }

    /**
     * Stores the given account with the password field, not with a password argument; it does
     * nothing if either one is empty. The password is whatever the last submit or saveInputs
     * stored.
     */
    protected final void saveCredentials(String account) {
        String localAccount = account;
        RegisterScreen rs = this;
        if (StringUtil.isEmpty(localAccount) || StringUtil.isEmpty(rs.password))
            return;
        StoreUtils.getInstance().setUsername(localAccount);
        StoreUtils.getInstance().setPassword(rs.password);
        return;
    }

    /**
     * Trims the input and writes it to username as a side effect, so the value sent later is the
     * trimmed one. The checks run in order (empty or hint, byte length, allowed characters), and
     * the first failure shows a dialog and returns false.
     */
    private boolean validateUsername() {
        username = usernameField.getText().trim();
        if (StringUtil.isEmpty(username) || usernameHint.equals(username)) {
            ConfirmDialog.showMessage(usernameLabel + emptyFieldError, this);
            return false;
        }
        int length;
        try {
            // The byte count makes each CJK character count as three: "张三" is 6 bytes and passes,
            // while seven such characters are 21 bytes and fail.
            length = username.getBytes("utf-8").length;
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 is not supported, the length falls back to the character count.
            length = username.length();
        }
        if (length < minUsernameLength || length > maxUsernameLength) {
            ConfirmDialog.showMessage(usernameLengthError, this);
            return false;
        }
        if (!StringUtil.isValidName(username, true)) {
            ConfirmDialog.showMessage(usernameLabel + invalidCharsError, this);
            return false;
        }
        return true;
    }

    /**
     * The panel is emptied and the store closed before the superclass release runs.
     */
    protected final void release() {
        if (mainPanel != null) {
            mainPanel.removeAll();
        }
        StoreUtils.getInstance().close();
        super.release();
    }

    static void submitRegistration(RegisterScreen rs) {
        RegisterScreen screen = rs;
        // The agreement box is checked before any input is read, so an unticked box reports only
        // that error.
        if (!screen.agreeCheckBox.isChecked()) {
            ConfirmDialog.showMessage(screen.agreeRequiredError, screen);
            return;
        }

        boolean valid = false;
        try {
            RegisterScreen self = screen;
            // 验证用户名
            valid = self.validateUsername();

            // 验证密码
            if (valid) {
                // Both passwords are trimmed and stored before any check, so the length, match and
                // character rules apply to the trimmed text.
                self.password = self.passwordField.getRawText().trim();
                self.confirmPassword = self.confirmPasswordField.getRawText().trim();
                if (StringUtil.isEmpty(self.password) || self.passwordHint.equals(self.password)) {
                    ConfirmDialog.showMessage(self.passwordLabel + self.emptyFieldError, self);
                    valid = false;
                } else if (StringUtil.isEmpty(self.confirmPassword)
                        || self.passwordHint.equals(self.confirmPassword)) {
                    ConfirmDialog.showMessage(self.confirmPasswordLabel + self.emptyFieldError, self);
                    valid = false;
                } else if (self.password.length() < self.minPasswordLength
                        || self.password.length() > self.maxPasswordLength) {
                    ConfirmDialog.showMessage(self.passwordLengthError, self);
                    valid = false;
                } else if (self.confirmPassword.length() < self.minPasswordLength
                        || self.confirmPassword.length() > self.maxPasswordLength) {
                    ConfirmDialog.showMessage(self.passwordLengthError, self);
                    valid = false;
                } else if (!self.password.equals(self.confirmPassword)) {
                    ConfirmDialog.showMessage(self.passwordMismatchError, self);
                    valid = false;
                } else if (!StringUtil.isValidName(self.password, false)) {
                    ConfirmDialog.showMessage(self.passwordLabel + self.invalidCharsError, self);
                    valid = false;
                } else {
                    valid = true;
                }
            }

            // 验证邮箱
            if (valid) {
                self.email = self.emailField.getText().trim();
                if (StringUtil.isEmpty(self.email)) {
                    ConfirmDialog.showMessage(self.emailLabel + self.emptyFieldError, self);
                    valid = false;
                } else {
                    // the local part allows "_", the domain "-" and "." besides the allowed characters
                    boolean emailValid;
                    // Checks the email in stages, and each failure breaks out with emailValid
                    // false. '@' and '.' must both appear somewhere, and the text is split at the
                    // first '@'.
                    checkEmail: {
                        String address = self.email;
                        if (address.indexOf("@") == -1 || address.indexOf(".") == -1) {
                            emailValid = false;
                            break checkEmail;
                        }
                        String localPart = address.substring(0, address.indexOf("@"));
                        String domain = address.substring(address.indexOf("@") + 1, address.length());
                        for (int i = 0; i < localPart.length(); i++) {
                            char c = localPart.charAt(i);
                            if (!StringUtil.isAllowedChar(c, false) && c != '_') {
                                if (Log.debugEnabled) {
                                    Log.logDebug("TextUtils",
                                            new StringBuffer("验证邮箱名称失败：")
                                            .append(c).toString());
                                }
                                emailValid = false;
                                break checkEmail;
                            }
                        }
                        if (domain.indexOf(".") <= 0 || domain.indexOf(".") >= domain.length() - 1) {
                            emailValid = false;
                            break checkEmail;
                        }
                        for (int i = 0; i < domain.length(); i++) {
                            char c = domain.charAt(i);
                            if (!StringUtil.isAllowedChar(c, false) && c != '-' && c != '.') {
                                if (Log.debugEnabled) {
                                    Log.logDebug("TextUtils",
                                            new StringBuffer("验证邮箱域名失败：")
                                            .append(c).toString());
                                }
                                emailValid = false;
                                break checkEmail;
                            }
                        }
                        emailValid = true;
                    }
                    if (!emailValid) {
                        ConfirmDialog.showMessage(self.invalidEmailError, self);
                        valid = false;
                    }
                }
            }

            // The layout is redone on both paths, before the early return on invalid input.
            screen.mainPanel.doLayout();
            if (!valid) {
                return;
            }

            Json params = new Json();
            try {
                params.put("username", screen.username);
                params.put("pwd", screen.password);
                params.put("pwd2", screen.confirmPassword);
                params.put("mail", screen.email);
                // The uuid is a fixed string sent with every registration.
                params.put("uuid",
                        "ceshi-j2me-uuid");
            } catch (WrappedException e) {
                if (Log.infoEnabled) {
                    Log.logWarn("Register user information error", e.getMessage());
                }
                // A parameter error is logged at info level only and shows no dialog.
                return;
            }

            HttpRequest request = new HttpRequest();
            // The request is a POST named register with a 60000 timeout; its reply goes to
            // RegisterCallback with this screen.
            request.setTimeout(60000);
            request.setName("register");
            request.setParams(params);
            request.setPostMethod(true);
            request.attachHandler(new RegisterCallback(screen));
            request.enableCache(true);
            screen.getHttpManager().send(request);
        } catch (Exception e) {
            // Any other failure during validation or sending is swallowed; it is logged only with
            // debug on, and the user sees no message.
            if (Log.debugEnabled) {
                Log.logDebug("Register Error", e.getMessage());
            }
            return;
        }
    }

    /**
     * Static helpers give classes outside this one access to the private dialog and the values
     * stored by validation or saveInputs.
     */
    static void showError(RegisterScreen self, String message) {
        ConfirmDialog.showMessage(message, self);
    }

    static String getUsername(RegisterScreen self) {
        return self.username;
    }

    /**
     * Returns the trimmed password after a submit, or the untrimmed raw text after saveInputs,
     * whichever ran last.
     */
    static String getPassword(RegisterScreen self) {
        return self.password;
    }
}
