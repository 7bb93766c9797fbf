/*
 * Reads one gradient shape object from a token reader into a GradientFill. A main loop matches
 * each key against GRADIENT_KEYS by index, and nested loops handle the color block and the list of
 * dash entries. The color block reads its count before its data, so the order of "p" and "k" in
 * the input matters. After the loop, a missing opacity gets a default value, and every field that
 * was never seen is passed on as null, 0 or false.
 */
package name.sydalia.template;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GradientFillParser {

    private GradientFillParser() {

    }

    /**
     * Each key's position in this list is the case number in the main switch, from "nm" = 0 to "d"
     * = 11, so reordering the list changes which branch handles each key.
     */
    private static final JsonTokenReader.JsonNameOptions GRADIENT_KEYS = JsonTokenReader.JsonNameOptions.of("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");

    /**
     * Index 0 is "p" (the point count) and index 1 is "k" (the color data).
     */
    private static final JsonTokenReader.JsonNameOptions POINT_KEYS = JsonTokenReader.JsonNameOptions.of("p", "k");

    /**
     * Index 0 is "n" (entry name) and index 1 is "v" (entry value).
     */
    private static final JsonTokenReader.JsonNameOptions NAME_VALUE_KEYS = JsonTokenReader.JsonNameOptions.of("n", "v");

    /**
     * The loop reads names straight away without calling beginObject, so the caller must already
     * have opened the object and must close it after this returns.
     */
    static GradientFill parseGradientFill(JsonTokenReader tokenReader, LottieComposition composition) throws IOException {

        //名字
        String name = null;
        //渐变类型
        GradientType gradientType = null;
        GradientColor color = null;

        AnimatableSize startPoint = null;
        AnimatableSize endPoint = null;
        AnimatableIntegerValue opacity = null;

        AnimatableValue width = null;
        LineEnums.LineCap lineCap = null;
        LineEnums.LineJoin lineJoin = null;
        // Stays 0 when "ml" is absent.
        float miterLimit = 0f;
        AnimatableValue dashOffset = null;
        boolean hidden = false;
        List<AnimatableValue> prettyDashPattern = new ArrayList<>();

        while (tokenReader.hasNext()) {
            switch (tokenReader.selectName(GRADIENT_KEYS)) {
                case 0:
                    //名字
                    name = tokenReader.nextString();
                    break;
                case 1:
                    //颜色信息
                    int colorPoints = -1;
                    tokenReader.beginObject();
                    while (tokenReader.hasNext()) {
                        switch (tokenReader.selectName(POINT_KEYS)) {
                            case 0:
                                //p
                                colorPoints = tokenReader.nextInt();
                                break;
                            case 1:
                                //颜色
                                color = ShapeParser.parseGradientColor(tokenReader, composition, colorPoints);
                                break;
                            default:
                                //未知字段直接跳过
                                tokenReader.skipName();
                                tokenReader.skipValue();
                        }
                    }
                    tokenReader.endObject();
                    break;
                case 2:
                    //透明度
                    opacity = ShapeParser.parseIntegerValue(tokenReader, composition);
                    break;
                case 3:
                    //1 为线性渐变，其余为径向渐变
                    gradientType = tokenReader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    //起始点
                    startPoint = ShapeParser.parsePointValue(tokenReader, composition);
                    break;
                case 5:
                    //结束点
                    endPoint = ShapeParser.parsePointValue(tokenReader, composition);
                    break;
                case 6:
                    width = ShapeParser.parseValue(tokenReader, composition);
                    break;
                case 7:
                    //线头样式
                    lineCap = LineEnums.LineCap.values()[tokenReader.nextInt() - 1];
                    break;
                case 8:
                    lineJoin = LineEnums.LineJoin.values()[tokenReader.nextInt() - 1];
                    break;
                case 9:
                    // The double is narrowed to float.
                    miterLimit = (float) tokenReader.nextDouble();
                    break;
                case 10:
                    hidden = tokenReader.nextBoolean();
                    break;
                case 11:
                    //虚线相关的数据
                    tokenReader.beginArray();
                    while (tokenReader.hasNext()) {
                        // Reset for each entry, so one entry's name or value never carries over
                        // into the next.
                        AnimatableValue dash = null;
                        String propName = null;
                        tokenReader.beginObject();
                        while (tokenReader.hasNext()) {
                            switch (tokenReader.selectName(NAME_VALUE_KEYS)) {
                                case 0:
                                    //n
                                    propName = tokenReader.nextString();
                                    break;
                                case 1:
                                    //v
                                    dash = ShapeParser.parseValue(tokenReader, composition);
                                    break;
                                default:
                                    tokenReader.skipName();
                                    tokenReader.skipValue();
                            }
                        }
                        tokenReader.endObject();
                        // A later "o" entry overwrites an earlier one. Entries with any name other
                        // than "o", "d" or "g" are parsed and then dropped.
                        if(propName.equals("o")){
                            dashOffset = dash;
                        } else if(propName.equals("d")
                        || propName.equals("g")
                        ){
                            // Marks the shared composition as having a dash pattern.
                            composition.setHasDashPattern(true);
                            prettyDashPattern.add(dash);
                        }
                    }
                    tokenReader.endArray();
                    // For example, a single dash of 5 becomes the pattern [5, 5], so the dash and
                    // the gap are equal.
                    if(prettyDashPattern.size() == 1){
                        //只有一项时复制一份
                        prettyDashPattern.add(prettyDashPattern.get(0));
                    }
                    break;
                default:
                    //未知字段跳过对应的值
                    tokenReader.skipName();
                    tokenReader.skipValue();
            }
        }
        // With no "o" key, opacity becomes a single static keyframe of 100.
        if(opacity == null){
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        return new GradientFill(name, gradientType, color, opacity, startPoint, endPoint, width, lineCap, lineJoin, miterLimit, prettyDashPattern, dashOffset, hidden);
    }

}
