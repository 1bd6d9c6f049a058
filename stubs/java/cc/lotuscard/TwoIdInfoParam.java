// Stand-in for the LotusCard ID card reader SDK's read buffer (二代证信息): carries the card that was read.
package cc.lotuscard;

public class TwoIdInfoParam {
    private final Object card;

    public TwoIdInfoParam(Object card) {
        this.card = card;
    }

    public Object getCard() {
        return card;
    }
}
