{"datalist":{"modelData":{"src":"car.wrl","WebRoot":"car","PlayMode":"0","continued":"1","WebPort":"80"},"stepinfo":[],"toollist":[]}}
