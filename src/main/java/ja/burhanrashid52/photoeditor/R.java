package ja.burhanrashid52.photoeditor;

public final class R {
    private R() {}

    public static final class attr {
        /**
         * 自定义照片编辑器视图的属性。
         */
        public static int photo_src = 2130903871;

        private attr() {}
    }

    public static final class drawable {
        public static int ic_remove = 2131165333;
        public static int rounded_border_tv = 2131165434;

        private drawable() {}
    }

    public static final class id {
        public static int frmBorder = 2131231045;
        public static int imgPhotoEditorClose = 2131231081;
        public static int imgPhotoEditorImage = 2131231082;
        public static int tvPhotoEditorText = 2131231587;

        private id() {}
    }

    public static final class layout {
        public static int view_photo_editor_image = 2131427567;
        public static int view_photo_editor_text = 2131427568;

        private layout() {}
    }

    public static final class styleable {

        public static int PhotoEditorView_photo_src;

        /**
         * Attributes that can be used with a PhotoEditorView_.
         * <p>包括以下属性:</p>
         * <pre>{@code photo_src}</pre>
         *
         * @see #PhotoEditorView_photo_src
         */
        public static int[] PhotoEditorView = {
                2130903871
        };

        private styleable() {}

    }
}
