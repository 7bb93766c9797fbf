package name.sydalia.template;

import java.util.Map;

@Metadata(
        bv = {1, 0, 3},
        k = 3,
        d1 = {"\0\u0010\n\u0002\u0010$\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u001a\u0012\u0004\u0012\u00020\u0001\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00010\u00000\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004"},
        d2 = {"", "", "Lname/sydalia/template/hk0;", "invoke", "()Ljava/util/Map;", "<anonymous>"},
        mv = {1, 4, 0}
)
final class AutomatonMapSupplier extends Lambda<Map<Integer, ? extends Map<TokenType, ? extends Integer>>>
        implements Function0<Map<Integer, ? extends Map<TokenType, ? extends Integer>>> {
    public static final AutomatonMapSupplier INSTANCE = new AutomatonMapSupplier();

    @Override
    @NotNull
    public final Map<Integer, Map<TokenType, Integer>> invoke() {
        Integer state1 = 1;
        Integer state2 = 2;
        Integer state3 = 3;
        Integer state4 = 4;
        Integer state5 = 5;
        Integer state6 = 6;
        Integer state7 = 7;
        Integer state8 = 8;
        Integer state9 = 9;
        Integer state10 = 10;
        return MapsKt.mapOf(new Pair[]{TuplesKt.to(state1, MapsKt.mapOf(new Pair[]{TuplesKt.to(TokenType.WHITESPACE, state1), TuplesKt.to(TokenType.LEFT_BRACE, state2)})), TuplesKt.to(state2, MapsKt.mapOf(new Pair[]{TuplesKt.to(TokenType.WHITESPACE, state2), TuplesKt.to(TokenType.BACKTICK, state3)})), TuplesKt.to(state3, MapsKt.mapOf(new Pair[]{TuplesKt.to(TokenType.TEXT, state3), TuplesKt.to(TokenType.WHITESPACE, state3), TuplesKt.to(TokenType.LEFT_BRACE, state3), TuplesKt.to(TokenType.RIGHT_BRACE, state3), TuplesKt.to(TokenType.START_TAG, state3), TuplesKt.to(TokenType.END_TAG, state3), TuplesKt.to(TokenType.COLON, state3), TuplesKt.to(TokenType.PIPE, state3), TuplesKt.to(TokenType.SEMICOLON, state3), TuplesKt.to(TokenType.BACKTICK, state4)})), TuplesKt.to(state4, MapsKt.mapOf(new Pair[]{TuplesKt.to(TokenType.WHITESPACE, state4), TuplesKt.to(TokenType.START_TAG, state5)})), TuplesKt.to(state5, MapsKt.mapOf(new Pair[]{TuplesKt.to(TokenType.WHITESPACE, state5), TuplesKt.to(TokenType.TEXT, state6)})), TuplesKt.to(state6, MapsKt.mapOf(new Pair[]{TuplesKt.to(TokenType.WHITESPACE, state6), TuplesKt.to(TokenType.COLON, state7)})), TuplesKt.to(state7, MapsKt.mapOf(new Pair[]{TuplesKt.to(TokenType.WHITESPACE, state7), TuplesKt.to(TokenType.BACKTICK, state8), TuplesKt.to(TokenType.TEXT, state9)})), TuplesKt.to(state8, MapsKt.mapOf(new Pair[]{TuplesKt.to(TokenType.TEXT, state8), TuplesKt.to(TokenType.WHITESPACE, state8), TuplesKt.to(TokenType.LEFT_BRACE, state8), TuplesKt.to(TokenType.RIGHT_BRACE, state8), TuplesKt.to(TokenType.START_TAG, state8), TuplesKt.to(TokenType.END_TAG, state8), TuplesKt.to(TokenType.COLON, state8), TuplesKt.to(TokenType.PIPE, state8), TuplesKt.to(TokenType.SEMICOLON, state8), TuplesKt.to(TokenType.BACKTICK, state9)})), TuplesKt.to(state9, MapsKt.mapOf(new Pair[]{TuplesKt.to(TokenType.WHITESPACE, state9), TuplesKt.to(TokenType.PIPE, state7), TuplesKt.to(TokenType.SEMICOLON, state5), TuplesKt.to(TokenType.END_TAG, state10)})), TuplesKt.to(state10, MapsKt.mapOf(new Pair[]{TuplesKt.to(TokenType.WHITESPACE, state10), TuplesKt.to(TokenType.RIGHT_BRACE, 11)}))});
    }

    AutomatonMapSupplier() {
        super(0);
    }
}
