/*
 * Text field that reports its content as asterisks once the content differs from the initial text.
 * The raw and hashed forms are available separately. A state change whose game action is not 1, 2,
 * 5 or 6 clears the field.
 */
package unnamed;

public final class MaskedTextField extends TextInput2 {
   private String originalText;

   public MaskedTextField(String initialText, boolean masked) {
      super(initialText, true);
      this.originalText = initialText;
   }

   public final String getText() {
      return this.maskText(super.getText());
   }

   public final String getMaskedTextAt(int index) {
      return this.maskText(super.getText());
   }

   /**
    * Empty text, or text that equals the initial text after trimming, passes through unchanged.
    * Any other text becomes one asterisk per character, so "abc" gives "***".
    */
   private String maskText(String sourceText) {
      if (!StringUtil.isEmpty(sourceText) && !sourceText.trim().equals(this.originalText)) {
         StringBuffer maskBuffer = new StringBuffer();

         for (int i = 0; i < sourceText.length(); i++) {
            maskBuffer.append("*");
         }

         return maskBuffer.toString();
      } else {
         return sourceText;
      }
   }

   /**
    * Hashes the raw text. It returns an empty string when the text is empty or still equals the
    * initial value.
    */
   public final String getDecodedText() {
      String currentText;
      return !StringUtil.isEmpty(currentText = super.getText()) && !currentText.trim().equals(this.originalText) ? HashUtil.hash(currentText) : "";
   }

   public final String getRawText() {
      return super.getText();
   }

   final void clearText() {
      this.setText("");
      super.clearText();
   }

   public final void onStateChanged(int newState) {
      super.onStateChanged(newState);
      int keyAction;
      if ((keyAction = Device.getInstance().getGameAction(newState)) != 1 && keyAction != 6 && keyAction != 2 && keyAction != 5) {
         this.clearText();
      }
   }
}
