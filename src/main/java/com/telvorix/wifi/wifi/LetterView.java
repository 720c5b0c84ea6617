/*
 * Builds a vertical index bar of 28 equal-height children: an arrow image, the letters A to Z,
 * then "#". Each child reports its tap to the CharacterListener.
 */
package com.telvorix.wifi.wifi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvorix.wifi.R;

/**
 * 字母导航栏
 */
public class LetterView extends LinearLayout {

    /**
     * Kept so createLetterView can build TextViews; it must be set before the constructor's loop
     * calls that method.
     */
    public Context context;
    //回调
    public CharacterListener characterListener;

    public LetterView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        //设置垂直
        setOrientation(LinearLayout.VERTICAL);

        // A weight of 1 on every child in a vertical layout shares the bar's height equally among
        // all 28 entries.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);

        ImageView arrowIv = new ImageView(context);
        arrowIv.setLayoutParams(params);
        arrowIv.setBackgroundResource(R.mipmap.arrow);
        //添加点击事件
        arrowIv.setOnClickListener(v -> {
            // Taps before setCharacterListener is called are ignored rather than failing.
            if (characterListener != null) {
                characterListener.onArrowClicked();
            }
        });
        //添加到当前布局
        addView(arrowIv);

        //在创建字母TextView
        for(char letter = 'A'; letter<='Z'; letter++) {
            addView(createLetterView(""+letter));
        }
        //创建“# ” 的TextView
        addView(createLetterView("#"));
    }

    /**
     * 创建TextView
     */
    public final TextView createLetterView(final String content) {
        // Each view gets its own LayoutParams instance, with the same equal-weight sizing as the
        // arrow.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);

        TextView letterTv = new TextView(context);
        letterTv.setLayoutParams(params);
        letterTv.setGravity(Gravity.CENTER);

        letterTv.setClickable(true);
        letterTv.setText(content);

        // The listener receives the exact string the view shows, such as "A" or "#".
        letterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (characterListener!=null){
                    characterListener.onCharacterSelected(content);
                }
            }
        });
        return letterTv;
    }
    public void setCharacterListener(CharacterListener characterListener) {
        this.characterListener = characterListener;
    }

    public interface CharacterListener{
        void onCharacterSelected(String characters);
        void onArrowClicked();
    }
}
