package TeldeVo;

class BerBase extends BerElement {
}
