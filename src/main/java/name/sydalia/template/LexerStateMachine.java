package name.sydalia.template;

import java.util.Map;

@Metadata(
        bv = {1, 0, 3},
        k = 1,
        d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0015\n\u0002\u0010$\n\u0002\u0018\u0002\n\u0002\b\r\b\0\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b&\u0010'J\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006R\u001c\u0010\u000b\u001a\u00020\u00048\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\t\u0010\nR\u0016\u0010\f\u001a\u00020\u00048\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0005\u0010\bR\u001c\u0010\u000f\u001a\u00020\u00048\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\r\u0010\b\u001a\u0004\b\u000e\u0010\nR\u001c\u0010\u0012\u001a\u00020\u00048\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0010\u0010\b\u001a\u0004\b\u0011\u0010\nR\u001c\u0010\u0014\u001a\u00020\u00048\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\t\u0010\b\u001a\u0004\b\u0013\u0010\nR\u001c\u0010\u0017\u001a\u00020\u00048\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0015\u0010\b\u001a\u0004\b\u0016\u0010\nR\u001c\u0010\u0019\u001a\u00020\u00048\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0018\u0010\b\u001a\u0004\b\u0015\u0010\nR5\u0010\u001f\u001a\u001a\u0012\u0004\u0012\u00020\u0004\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u001b\u0012\u0004\u0012\u00020\u00040\u001a0\u001a8B@\u0002X\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\u001c\u001a\u0004\b\u001d\u0010\u001eR\u001c\u0010 \u001a\u00020\u00048\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u001d\u0010\b\u001a\u0004\b\u0007\u0010\nR\u001c\u0010!\u001a\u00020\u00048\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0011\u0010\b\u001a\u0004\b\u0018\u0010\nR\u001c\u0010\"\u001a\u00020\u00048\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u000e\u0010\b\u001a\u0004\b\r\u0010\nR\u001c\u0010#\u001a\u00020\u00048\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0016\u0010\b\u001a\u0004\b\u0010\u0010\nR\u001c\u0010%\u001a\u00020\u00048\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b$\u0010\b\u001a\u0004\b$\u0010\n\u00a8\u0006("},
        d2 = {"Lname/sydalia/template/jk0;", "", "Lname/sydalia/template/gk0;", "token", "", "m", "(Lname/sydalia/template/gk0;)I", "f", "I", "h", "()I", "propertyState", "currentState", "g", "b", "colonState", "c", "k", "startTextState", "l", "startValueState", "e", "j", "startTagState", "i", "endValueState", "", "Lname/sydalia/template/hk0;", "Lname/sydalia/template/vu0;", "a", "()Ljava/util/Map;", "automatonMap", "initialState", "rightBraceState", "leftBraceState", "endTagState", "d", "endTextState", "<init>", "()V", "library_release"},
        mv = {1, 4, 0}
)
public final class LexerStateMachine {
    private final Lazy automatonMap;
    private final int endTextState;
    private final int startTextState;
    private final int endValueState;
    private final int startValueState;
    private final int startTagState;
    private final int endTagState;
    private final int currentState;
    private int state;
    private final int leftBraceState;
    private final int propertyState;
    private final int initialState;
    private final int colonState;
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LexerStateMachine.class), "automatonMap", "getAutomatonMap()Ljava/util/Map;"))};

    public final int getCurrentState() {
        return this.currentState;
    }

    public final int getColonState() {
        return this.colonState;
    }

    public final int getStartTagState() {
        return this.startTagState;
    }

    public final int getEndValueState() {
        return this.endValueState;
    }

    public final int getInitialState() {
        return this.initialState;
    }

    public final int getLeftBraceState() {
        return this.leftBraceState;
    }

    public final int getPropertyState() {
        return this.propertyState;
    }

    public final int getEndTextState() {
        return this.endTextState;
    }

    public final int getEndTagState() {
        return this.endTagState;
    }

    public final int getStartValueState() {
        return this.startValueState;
    }

    public final int getStartTextState() {
        return this.startTextState;
    }

    public final int nextState(@NotNull Token token) {
        Map<TokenType, Integer> transitions = this.getAutomatonMap().get(this.state);
        Integer next;
        int nextState;
        if (transitions != null && (next = transitions.get(token.getType())) != null) {
            nextState = next;
        } else {
            nextState = this.initialState;
        }

        this.state = nextState;
        // No transition from the current state: retry the token from the initial state
        if (nextState == this.initialState) {
            Integer restart = MapsKt.getValue(this.getAutomatonMap(), this.state).get(token.getType());
            this.state = restart != null ? restart : this.initialState;
        }

        return this.state;
    }

    private final Map<Integer, Map<TokenType, Integer>> getAutomatonMap() {
        Lazy lazy = this.automatonMap;
        KProperty property = delegatedProperties[0];
        return (Map) lazy.getValue();
    }

    public LexerStateMachine() {
        this.initialState = 1;
        this.leftBraceState = 2;
        this.startValueState = 3;
        this.startTagState = 4;
        this.endTagState = 5;
        this.propertyState = 6;
        this.currentState = 7;
        this.startTextState = 8;
        this.endValueState = 9;
        this.colonState = 10;
        this.endTextState = 11;
        this.automatonMap = LazyKt.lazy(AutomatonMapSupplier.INSTANCE);
        this.state = this.initialState;
    }
}
