/*
 * Compound input row that inflates a layout holding a title, a clearable edit field and an error
 * label, then sets them up from XML attributes. The two- and three-argument constructors inflate
 * the layout, bind the three views in initView and then apply attributes in initAttrs, which needs
 * those views already bound. When error hints are on, typing non-blank text hides the error label.
 * Leaving the field shows the label again if the content fails the check chosen by the type
 * attribute. Callers read trimmed text through getText and can reach the field and the error label
 * directly.
 */
package com.example.zto.zto56pdaunity.tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;

/**
 * EditText 带错误信息的
 */
public class ErrorEditText extends LinearLayout{

    private TextView tvTitle;
    private ClearEditText etContent;
    private TextView tvError;
    /**
     * Type string from XML, read again later by the focus listener to pick the validation rule.
     */
    private String etType;

    /**
     * Only inflates and binds the views, with no attributes applied. So no length filter, input
     * type or listeners are set, and etType stays null.
     */
    public ErrorEditText(Context context){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_error_edit_text, this, true);
        initView();
    }

    public ErrorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_error_edit_text, this, true);
        initView();
        initAttrs(attrs, context);
    }

    public ErrorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_error_edit_text, this, true);
        initView();
        initAttrs(attrs, context);
    }

    /**
     * 初始化布局
     */
    private void initView(){
        // Must run after inflation, because each lookup searches the children already attached to
        // this layout.
        tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_content);
        tvError = findViewById(R.id.tv_error);
    }
    /**
     * 加载属性
     * @param attrs  属性
     * @param context 上下文
     */
    private void initAttrs(AttributeSet attrs, final Context context){
        // The indices passed to the getters below are positions in the ErrorEditText styleable
        // array, in the order its attributes are declared. The defaults 0 and true apply when an
        // attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ErrorEditText);
        String titleText = typedArray.getString(5);
        String hint = typedArray.getString(3);
        String error = typedArray.getString(1);
        Integer maxLength = typedArray.getInteger(0,0);
        Integer titleWidth = typedArray.getInteger(6,0);
        etType = typedArray.getString(2);
        //是否启用错误提示
        Boolean isError = typedArray.getBoolean(4,true);
        // Recycled once every value has been copied out, so the TypedArray must not be read after
        // this line.
        typedArray.recycle();
        //设置标题
        tvTitle.setText(titleText);
        //设置标题宽度
        if (titleWidth!=0){
            ViewGroup.LayoutParams lp = tvTitle.getLayoutParams();
            lp.width = Math.round(titleWidth * getResources().getDisplayMetrics().density);
            tvTitle.setLayoutParams(lp);
        }
        //设置hint文字提示
        etContent.setHint(hint);
        //设置错误提示文本
        tvError.setText(error);
        //设置最大的长度
        if (maxLength!=0){
            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (; start < end; start++) {
                    }
                    return null;
                }
            };
            // LengthFilter stops input beyond maxLength characters. The anonymous filter returns
            // null, which InputFilter treats as keeping the change as typed.
            InputFilter[] filterArray = new InputFilter[]{new InputFilter.LengthFilter(maxLength),inputFilter};
            etContent.setFilters(filterArray);
        }
        //判断内容的类型
        switch (etType){
            case "number":
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "phone":
                etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case "telephone":
                etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case "text":
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            default:
                break;
        }
        //判断开启错误提示
        if (!isError){
            return;
        }
        //文字改变就消失错误提示
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                //若有输入就隐藏错误提醒
                if (editable.toString().trim().length()>0){
                    tvError.setVisibility(GONE);
                }
            }
        });
        //根据类型验证手机号
        etContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                //false代表没有焦点
                if (!hasFocus){
                    // "phone" accepts either a normal or a virtual mobile number, "telephone" uses
                    // the landline check, and any other type only needs non-blank text. A passing
                    // value does not hide the label here; only the text watcher does that.
                    if (etType.equals("phone")){
                        if (!RegexTool.isMobile(etContent.getText().toString().trim())&&
                                !RegexTool.isVirtualMobile(etContent.getText().toString().trim())){
                            tvError.setVisibility(VISIBLE);
                        }
                    }else if (etType.equals("telephone")){
                        if (!RegexTool.isTelephone(etContent.getText().toString().trim())){
                            tvError.setVisibility(VISIBLE);
                        }
                    }else {
                        if (etContent.getText().toString().trim().equals("")){
                            tvError.setVisibility(VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取文本内容
     */
    public String getText(){
        // Trimmed, so leading or trailing spaces never reach callers, while setText stores its
        // argument unchanged.
        return etContent.getText().toString().trim();
    }

    /**
     * 设置文本内容
     */
    public void setText(String newText){
        etContent.setText(newText);
    }

    /**
     * 获取输入框
     */
    public EditText getView(){
        return etContent;
    }

    /**
     * 获取错误文本的view
     */
    public TextView getError(){
        return tvError;
    }
}
