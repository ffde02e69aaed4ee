/*
 * Combo box painted like the text fields: a light gray fill framed by an orange gradient border
 * when focused and a gray one otherwise.
 */
package unnamed;

public final class OptionPicker extends ComboBox {// 选择框，实现过滤边框绘制，以便与文本框一致

    public OptionPicker(Object[] normalOptions) {
        super(normalOptions);
    }
    
    /**
     * Left empty so only the frame drawn in paintContent appears.
     */
    protected final void paintBorder(Graphics2 g) {
    }
    
    protected final void paintContent(Graphics2 g) {
        Bounds bounds = getBounds();
        
        Painter.fillBackground(g, bounds, 0xf0f0f0);
        
        if (isFocused()) {
            Painter.paintGradientBorder(g, bounds, 0xda8107, 0xb06806);
            Painter.paintBorder(g, bounds, 0xd17b07);
        } else {
            Painter.paintGradientBorder(g, bounds, 0xe5e5e5, 0xd0d0d0);
            Painter.paintBorder(g, bounds, 0xbfbfbf);
        }
    }
    
}
