/*
 * Shows a full-screen translucent dialog for editing the text of a StickerTextView. The caller
 * passes the sticker to setUpdateText, which copies its text into the field unless it is the
 * "Double tap to edit" placeholder. The set button then runs updateStickerText, which writes the
 * trimmed text back and saves it in SharedPreferences. It then hides the keyboard and dismisses
 * the dialog. Cancel, back and onStop each hide the keyboard and dismiss, and cancel also clears
 * the field. Focus on the edit field posts a request that forces the soft keyboard open.
 */
package com.dalladex.beforeafterframes;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

public class DialogView_Window  extends Dialog {
        public EditText editText;
        public ImageButton setTextButton;
        public ImageButton cancelButton;
        public StickerTextView updatedTextview;
        /**
         * The SharedPreferences file shared by saveLastText and getLastText, both using the key
         * "isCommingfromPreviousActivity".
         */
        public final String preferencesName = "TextViewData";
        public InputMethodManager inputMethodManager;

        public DialogView_Window(@NonNull Context context) {
            // The translucent no-title theme and the fullscreen flag together make the dialog
            // cover the screen without a title bar.
            super(context, android.R.style.Theme_Translucent_NoTitleBar);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            intiView();


        }

    public String getLastText(){
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            // Null until saveLastText has stored a value.
            String checkFirst = sharedPreferences.getString("isCommingfromPreviousActivity",null);
            System.out.println("!!!!!!!!!!!!! checkFirst " + checkFirst);
            return checkFirst;
    }

    //Keyboard Invisible

    public void hideSoftKeyboard(){
        // Nothing is hidden when no view in the dialog has focus, since the window token comes
        // from the focused view.
        View focusView = getCurrentFocus();

        if (focusView != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }

    }

    public void saveLastText(String s1){
            SharedPreferences sharedPref = getContext().getSharedPreferences(preferencesName,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("isCommingfromPreviousActivity",s1);
            // apply writes in the background, then commit writes the same value synchronously, so
            // it is stored by the time the method returns.
            editor.apply();
            editor.commit();
    }

        public void intiView(){

                setContentView(R.layout.dialog);
                cancelButton = findViewById(R.id.cancel_dialog);
                setTextButton = findViewById(R.id.setText_inStickerView);
                editText = findViewById(R.id.textEdit_update);

                // "Double tap to edit" is the placeholder that setUpdateText and updateStickerText also test
                // for.
                if(editText.getText() == null){
                    editText.setText("Double tap to edit");
                }

                // Places the cursor after the existing text, so typing appends to it.
                editText.setSelection(editText.getText().length());

                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Only a gained focus shows the keyboard; a lost focus leaves it alone.
                        if (!hasFocus) {
                            return;
                        }
                        // Posted so the keyboard request runs on a later pass of the message
                        // queue, after the focus change has completed.
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                inputMethodManager= (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                                editText.requestFocus();
                                editText.setPressed(true);

                            }
                        });
                    }
                });
                // Requesting focus here fires the listener above, so the keyboard opens while the
                // dialog is being built.
                editText.requestFocus();


                setTextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateStickerText();
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clearing the field stops cancelled text from showing the next time the
                        // dialog opens, unless setUpdateText fills it.
                        editText.setText(null);
                        hideSoftKeyboard();
                        dismiss();


                    }
                });
            }


            @Override
            public void onBackPressed() {

                super.onBackPressed();
                if (isShowing()) {
                    dismiss();
                }
                hideSoftKeyboard();
                dismiss();
            }

            @Override
            public final void onStop() {

                super.onStop();
                // Any stop of the dialog, not only a button press, hides the keyboard and
                // dismisses it.
                hideSoftKeyboard();
                dismiss();
            }

            /**
             * Must be called before the set button is used, because updateStickerText dereferences
             * updatedTextview.
             */
            public void setUpdateText(StickerTextView stickerTextView){

                updatedTextview = stickerTextView;
                System.out.println("############ stickerTextView .getText " + stickerTextView.getText());
                // The placeholder is not copied, so the field keeps what it held, which is empty
                // after an earlier set or cancel.
                if(!stickerTextView.getText().equals("Double tap to edit")){

                    editText.setText(stickerTextView.getText());
                }

                inputMethodManager =(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                // Only logs; the result does not change behaviour.
                if(inputMethodManager.isAcceptingText()){

                    System.out.println("Software Keyboard was shown");

                } else {
                    System.out.println("Software Keyboard was not shown");
                }

                editText.setSelection(editText.getText().length());

                // Replaces the listener set in intiView with one that reuses the manager fetched
                // above.
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (!hasFocus) {
                            return;
                        }
                        editText.post(new Runnable() {
                            @Override  public void run() {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                                editText.requestFocus();
                                editText.setPressed(true);
                            }
                        });

                    }
                });

            }

            public void updateStickerText(){

                // Trimmed first, so "  hi " becomes "hi" and a field of only spaces counts as
                // empty.
                String dialogText = editText.getText().toString().trim();

                // With empty input, a sticker showing the placeholder is left alone. An empty
                // sticker is reset to the placeholder, and that placeholder is saved. A sticker
                // with other text keeps it, while an empty string is saved.
                if(dialogText.isEmpty()){
                    System.out.println("############# getDialogText isEmpty " + dialogText);
                    if(updatedTextview.getText().equals("Double tap to edit")){
                        System.out.println("############# updatedTextview  " + updatedTextview);
                    } else {
                        if(updatedTextview.getText().isEmpty()){
                            updatedTextview.setText("Double tap to edit");
                            dialogText = "Double tap to edit";

                        }
                    }
                } else {
                    System.out.println("############# !!!!!!updatedTextview  " + updatedTextview);
                    updatedTextview.setText(dialogText);

                }
                // Saved in every case, including the empty string.
                saveLastText(dialogText);
                hideSoftKeyboard();
                dismiss();
                // Cleared after dismissing, so the next opening starts blank until setUpdateText
                // fills it.
                editText.setText(null);
            }

}
